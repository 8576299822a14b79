package unnamed;

/** Compose's material3 Text under another holder: text is Text (see Texts). */
public final class InputUid {
    private InputUid() {
    }

    public static void text(String text, u21 modifier, long color, long fontSize, nc0 weight, Object fontFamily,
            long letterSpacing, TextAlignment align, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, ne0 composer, int changed, int changed1, int defaults) {
        Texts.text(text, modifier, color, fontSize, weight, fontFamily, letterSpacing, align, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
