package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name (isBlank, trim, take) and an R8 outline of a string
 * template (concat).
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** take: the first n characters, or the whole text when it is shorter. */
    public static String take(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
