package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Compose text's grapheme cursor steps over Android's Paint: the offset of the cursor before or
 * after offset in text[0, end), as TextWidthCalculator's segment finder asks.
 */
public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    public static int previousCursor(TextPaint paint, CharSequence text, int end, int offset) {
        return paint.getTextRunCursor(text, 0, end, false, offset, Paint.CURSOR_BEFORE);
    }

    public static int nextCursor(TextPaint paint, CharSequence text, int end, int offset) {
        return paint.getTextRunCursor(text, 0, end, false, offset, Paint.CURSOR_AFTER);
    }
}
