package unnamed;

/** Kotlin's String.toLongOrNull under another holder (declared only). */
public final class LongParser {
    private LongParser() {
    }

    public static Long parse(String text) {
        return null;
    }
}
