package unnamed;

import kotlin.text.StringsKt;

/**
 * R8 outlines of Kotlin string templates and trim calls under a shortened name: k and h join
 * three parts, j trims.
 */
public final class je1 {
    private je1() {
    }

    /** prefix + value + suffix. */
    public static String k(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + number + suffix. */
    public static String h(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /**
     * trim().toString() of the second argument; the callers pass the same string twice (the first
     * stood for the null check of the original).
     */
    public static String j(String checked, String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }
}
