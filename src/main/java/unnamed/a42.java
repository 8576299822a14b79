package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under its shortened name: F is isBlank, U is trim, S is take, Q is
 * substringBefore, N is substringAfter, L is split, C is indexOf and w is equals(ignoreCase).
 */
public final class a42 {
    private a42() {
    }

    /** isBlank: true when the text is empty or holds only whitespace. */
    public static boolean F(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim: the text without leading and trailing whitespace. */
    public static CharSequence U(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** take: the first n characters, or the whole text when it is shorter. */
    public static String S(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** substringBefore with the text itself as the value when the delimiter is missing. */
    public static String Q(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter: missing is returned when the delimiter is not found. */
    public static String N(String text, char delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** split on any of the delimiters, case-sensitive and without a limit. */
    public static List<String> L(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** indexOf$default: mask bit 4 leaves ignoreCase false; bit 2 would default startIndex to 0. */
    public static int C(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /**
     * equals(other, ignoreCase), null-safe: two nulls are equal, a null and a string are not.
     * Its one caller, SubscriptionReminderReceiver, passes the subscription's plan code, which
     * may be null, against "trial" (background.md: plan code = / != "trial", ignoring case).
     */
    public static boolean w(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
