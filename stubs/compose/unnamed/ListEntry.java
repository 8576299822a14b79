package unnamed;

/** An entry of a list that MultiCaseFunctionLibraryParts kind 0 filters; nothing is asked of it here. */
public class ListEntry {
}
