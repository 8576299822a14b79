package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name: isBlank, contains, take (as truncate), plus an R8
 * outline of a string template (appendAndClose).
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char), case-sensitive. */
    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** take: the first n characters, or the whole text when it is shorter. */
    public static String truncate(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** Appends value and the closing char, then returns the builder's text. */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
