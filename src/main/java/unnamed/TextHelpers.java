package unnamed;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a changed name: trimmed is trim, isBlankText is isBlank, endsWith.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlankText(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
