package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name: isBlank, trim, take (also as truncate), contains,
 * indexOf, substringBefore/After, split and toBooleanStrictOrNull, plus two short helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** take: the first n characters, or the whole text when it is shorter. */
    public static String truncate(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** take: the first n characters, or the whole text when it is shorter. */
    public static String take(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOf$default for a char: mask bit 2 defaults startIndex to 0, ignoreCase is false. */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** indexOf$default for a string: mask bit 2 defaults startIndex to 0, bit 4 ignoreCase to false. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** substringBefore; the whole text when the delimiter is missing. */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringBefore; the whole text when the delimiter is missing. */
    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter; missing when the delimiter is not found. */
    public static String substringAfter(String text, char delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** substringAfter; missing when the delimiter is not found. */
    public static String substringAfter(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** split on any of the delimiters, case-sensitive and without a limit. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** toBooleanStrictOrNull: "true" and "false" only, anything else is null. */
    public static Boolean toBooleanOrNull(String text) {
        return StringsKt.toBooleanStrictOrNull(text);
    }

    /**
     * substringAfterLast('.'): the short name of an intent action, e.g. "CONNECT_REAL_PENDING"
     * for "online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING" (read from the one caller's log).
     */
    public static String shorten(String action) {
        return StringsKt.substringAfterLast(action, '.', action);
    }

    /** trim().toString(), as read from the one caller, which capitalises the result. */
    public static String normalize(String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }
}
