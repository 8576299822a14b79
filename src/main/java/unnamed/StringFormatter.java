package unnamed;

import kotlin.text.StringsKt;

/**
 * R8 outlines of Kotlin string templates, data-class hashCode steps and trim calls under a changed
 * name. The hash steps add a field's hash to the running value, then multiply by the factor.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** prefix + value + suffix. */
    public static String join(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** The same outline as join under another name. */
    public static String join3(String prefix, Object value, String suffix) {
        return join(prefix, value, suffix);
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** The five parts joined in order (the same outline as join5 under another name). */
    public static String concat(String a, Object b, String c, Object d, String e) {
        return join5(a, b, c, d, e);
    }

    /** prefix + number + suffix. */
    public static String joinNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** The five parts joined in order. */
    public static String join5(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** Appends the four parts in order. */
    public static void appendFields(StringBuilder builder, String a, Object b, String c, Object d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** Appends value and the closing char, then returns the builder's text. */
    public static String finish(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends value and the closing char, then returns the builder's text. */
    public static String finish(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends value and the closing char, then returns the builder's text. */
    public static String finish(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** The same outline as finish(builder, int, char) under another name. */
    public static String appendIntChar(StringBuilder builder, int value, char close) {
        return finish(builder, value, close);
    }

    /**
     * trim().toString() of the second argument; the callers pass the same string twice (the first
     * stood for the null check of the original).
     */
    public static String normalize(String checked, String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    /** The same trim outline as normalize. */
    public static String format(String checked, String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    /** The exception a failed Kotlin check throws, for the caller to throw. */
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int hashWithLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int combineLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + Integer.hashCode(value)) * factor. */
    public static int mixInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** (hash + Boolean.hashCode(value)) * factor. */
    public static int mixBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
