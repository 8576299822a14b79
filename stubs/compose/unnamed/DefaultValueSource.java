package unnamed;

/** The value source default that DispatchTaskLibraryParts returns for a kind with no branch. */
public final class DefaultValueSource {
    public static Object DEFAULT;
}
