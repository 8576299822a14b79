package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name: startsWith, endsWith, toIntOrNull, toLongOrNull
 * (also as parseLong) and equals with ignoreCase set (matches, matchesText; R8 dropped the
 * constant true argument).
 */
public final class StringPredicates {
    private StringPredicates() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** toLongOrNull: null for text that is not a decimal long. */
    public static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** equals(other, ignoreCase = true); two nulls are equal, one null is not. */
    public static boolean matches(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** equals(other, ignoreCase = true); two nulls are equal, one null is not. */
    public static boolean matchesText(String text, String other) {
        return StringsKt.equals(text, other, true);
    }
}
