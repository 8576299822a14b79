package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt number parsing under a changed name: toIntOrNull, toLongOrNull. */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
