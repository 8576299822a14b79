package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name: contains (with its ignoreCase flag), isBlank and
 * toBooleanOrNull (toBooleanStrictOrNull: "true" or "false" exactly, else null).
 */
public final class StringTools {
    private StringTools() {
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static Boolean toBooleanOrNull(String text) {
        return StringsKt.toBooleanStrictOrNull(text);
    }
}
