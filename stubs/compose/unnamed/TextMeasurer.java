package unnamed;

/** Compose foundation's heightInLines helpers: the sample text and measureLineHeight (its packed size). */
public final class TextMeasurer {
    public static String SAMPLE_TEXT;

    private TextMeasurer() {
    }

    public static long measureLineHeight(TextStyle style, MeasureScope scope, TextLayoutContext context, String text, int lines) {
        return 0L;
    }
}
