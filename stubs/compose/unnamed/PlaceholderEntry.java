package unnamed;

/** A placeholder entry, the one kind 0's filter drops. */
public class PlaceholderEntry extends ListEntry {
}
