package unnamed;

import kotlin.text.StringsKt;

/**
 * A status text as the notification matches it: the text trimmed (StringsKt.trim), or the
 * fallback when the text is null.
 */
public final class StatusTexts {
    private StatusTexts() {
    }

    public static String normalize(String text, String fallback) {
        String value = text != null ? text : fallback;
        return value == null ? "" : StringsKt.trim(value).toString();
    }
}
