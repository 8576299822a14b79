package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Compose's material3 Text under another holder, as a TextView: colour, size (sp), weight,
 * alignment, line limit and modifier. A 0 colour or size is unspecified and a maxLines of 0 or less
 * is no limit.
 */
public final class Texts {
    private Texts() {
    }

    public static void text(String text, u21 modifier, long color, long fontSize, TextWeights weight, Object fontFamily,
            long letterSpacing, TextAlignment align, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, ne0 composer, int changed, int changed1, int defaults) {
        TextView view = (TextView) composer.node(TextView::new);
        view.setText(text);
        if (color != 0L) {
            view.setTextColor(Colors.toArgb(color));
        }
        if (fontSize != 0L) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnits.value(fontSize));
        }
        if (weight != null) {
            view.setTypeface(Typeface.create(Typeface.DEFAULT, weight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        }
        if (align != null) {
            view.setGravity(align.gravity());
        }
        view.setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE);
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }
}
