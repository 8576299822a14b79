package unnamed;

/** The composition-local key the text node reads its font resolver by (LocalFontFamilyResolver); a plain shell. */
public final class LocalKeys {
    public static Object key;

    private LocalKeys() {
    }
}
