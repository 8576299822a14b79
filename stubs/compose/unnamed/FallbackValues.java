package unnamed;

/** The value an unattached scroll node yields (Task2LibraryParts kind 26): DEFAULT; declared only. */
public final class FallbackValues {
    public static Object DEFAULT;

    private FallbackValues() {
    }
}
