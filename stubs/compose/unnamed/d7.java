package unnamed;

/** A value ConnectionTaskLambdaLibraryParts kind 0 hands its scope body; nothing is asked of it here. */
public class d7 {
}
