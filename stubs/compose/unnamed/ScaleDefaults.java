package unnamed;

/**
 * Stand-in for Compose's motion-duration-scale holder that ObserverJobLibraryParts kind 2 reads
 * before each setting read (the value read is not used).
 */
public final class ScaleDefaults {
    public static Object current;

    private ScaleDefaults() {
    }
}
