package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import java.util.WeakHashMap;

/**
 * Compose's material3 Text under another holder, as a TextView; pa2.b, InputUid.text and
 * TextLabel.text are the same Text. Arguments in the compiled (R8-trimmed) order: text, modifier,
 * colour, font size, weight, font family (ignored), letter spacing, alignment, line height,
 * overflow (2 ellipsis at the end, 4 at the start, 5 in the middle, else clip), softWrap, maxLines,
 * minLines, style, composer, changed flags and the defaults mask (bit 12 overflow, 13 softWrap, 14
 * maxLines, 15 minLines set: that argument is defaulted). A 0 colour or text unit is unspecified
 * (Compose's own Unspecified colour, 16, too) and falls back to the style, which is merged over
 * the style that ContentProviders provides; a still unspecified colour falls back to the provided
 * content colour, else to the TextView's own. A weight of 600 or more is bold. A maxLines of 0 or
 * less is no limit.
 */
public final class Texts {
    /** The TextView's own colours, size and typeface, restored where a later composition leaves them unspecified. */
    private static final WeakHashMap<TextView, Object[]> INITIAL = new WeakHashMap<>();

    private Texts() {
    }

    public static void text(String text, u21 modifier, long color, long fontSize, nc0 weight, Object fontFamily,
            long letterSpacing, TextAlignment align, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, ne0 composer, int changed, int changed1, int defaults) {
        TextStyle resolved = merge((TextStyle) composer.consume(ContentProviders.TEXT_STYLE), style);
        long contentColor = ((AlphaColor) composer.consume(ContentProviders.CONTENT_COLOR)).value;
        TextView view = (TextView) composer.node(TextView::new);
        Object[] initial = INITIAL.get(view);
        if (initial == null) {
            initial = new Object[] {view.getTextColors(), view.getTextSize(), view.getTypeface()};
            INITIAL.put(view, initial);
        }
        view.setText(text);

        long textColor = specified(color) ? color
                : resolved != null && specified(resolved.color) ? resolved.color : contentColor;
        if (specified(textColor)) {
            view.setTextColor(Colors.toArgb(textColor));
        } else {
            view.setTextColor((ColorStateList) initial[0]);
        }

        long size = fontSize != 0L ? fontSize : resolved != null ? resolved.fontSize : 0L;
        if (size != 0L) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnits.value(size));
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) initial[1]);
        }

        nc0 fontWeight = weight != null ? weight : resolved != null ? resolved.fontWeight : null;
        if (fontWeight != null) {
            view.setTypeface(Typeface.create(Typeface.DEFAULT, fontWeight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        } else {
            view.setTypeface((Typeface) initial[2]);
        }

        long spacing = letterSpacing != 0L ? letterSpacing : resolved != null ? resolved.letterSpacing : 0L;
        float sizePx = view.getTextSize();
        view.setLetterSpacing(spacing != 0L && sizePx > 0 ? spToPx(view, TextUnits.value(spacing)) / sizePx : 0F);

        long height = lineHeight != 0L ? lineHeight : resolved != null ? resolved.lineHeight : 0L;
        if (height != 0L) {
            view.setLineHeight(Math.max(0, Math.round(spToPx(view, TextUnits.value(height)))));
        } else {
            view.setLineSpacing(0F, 1F);
        }

        if (align != null) {
            view.setGravity(align.gravity());
        }
        int overflowValue = (defaults & 0x1000) != 0 ? 1 : overflow;
        view.setEllipsize(overflowValue == 2 ? TextUtils.TruncateAt.END
                : overflowValue == 4 ? TextUtils.TruncateAt.START
                : overflowValue == 5 ? TextUtils.TruncateAt.MIDDLE : null);
        boolean wrap = (defaults & 0x2000) != 0 || softWrap;
        view.setHorizontallyScrolling(!wrap);
        int max = (defaults & 0x4000) != 0 || maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        view.setMaxLines(max);
        int min = (defaults & 0x8000) != 0 || minLines <= 0 ? 1 : Math.min(minLines, max);
        view.setMinLines(min);
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }

    /** TextStyle.merge: over's specified values win over base's; either may be null. */
    static TextStyle merge(TextStyle base, TextStyle over) {
        if (base == null || over == null) {
            return over != null ? over : base;
        }
        return new TextStyle(specified(over.color) ? over.color : base.color,
                over.fontSize != 0L ? over.fontSize : base.fontSize,
                over.fontWeight != null ? over.fontWeight : base.fontWeight,
                over.letterSpacing != 0L ? over.letterSpacing : base.letterSpacing,
                over.lineHeight != 0L ? over.lineHeight : base.lineHeight);
    }

    /** Whether a packed colour is given: 0 is the stand-in's unspecified and 16 Compose's own. */
    static boolean specified(long color) {
        return color != 0L && color != 16L;
    }

    private static float spToPx(TextView view, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.getResources().getDisplayMetrics());
    }
}
