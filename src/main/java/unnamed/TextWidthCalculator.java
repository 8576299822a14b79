/*
 * ActivationLock that moves a cursor offset through the text it holds. previous and next each pass
 * the stored TextPaint, the text and the text's full length to TextLayoutUtils, returning the new
 * offset from previousCursor or nextCursor. Both fields are set once in the constructor, and a
 * null text throws NullPointerException when either method calls length().
 */
package unnamed;

import android.text.TextPaint;

public final class TextWidthCalculator extends ActivationLock {
    @Override
    public final int previous(int offset) {
        final TextPaint textPaint = this.paint;
        final CharSequence argStr = this.text;
        final int lengthChoice = argStr.length();
        final int utilIgnoredOffset = TextLayoutUtils.previousCursor(textPaint, argStr, lengthChoice, offset);
        return utilIgnoredOffset;
    }

    @Override
    public final int next(int offset) {
        final TextPaint textPaint = this.paint;
        final CharSequence argStr = this.text;
        final int lengthChoice = argStr.length();
        final int utilIgnoredOffset = TextLayoutUtils.nextCursor(textPaint, argStr, lengthChoice, offset);
        return utilIgnoredOffset;
    }

    public final CharSequence text;
    public final TextPaint paint;

    public TextWidthCalculator(CharSequence text, TextPaint paint) {
        super();
        this.text = text;
        this.paint = paint;
    }
}
