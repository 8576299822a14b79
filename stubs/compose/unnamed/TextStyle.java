package unnamed;

import java.util.Objects;

/**
 * Compose's TextStyle, the part a TextView can show: colour (0 unspecified), font size, letter
 * spacing and line height (TextUnits, 0 unspecified) and weight (null unspecified). gb2 and
 * TextStyleSpec are this type under other names. b is the colour; c tells whether another style
 * draws the same (hasSameDrawAffectingAttributes). Texts reads a style where a Text call leaves a
 * value unspecified.
 */
public class TextStyle {
    public final long color;
    public final long fontSize;
    public final nc0 fontWeight;
    public final long letterSpacing;
    public final long lineHeight;
    /** The font part the text node reads (a plain shell). */
    public SpanStyle spanStyle;

    public TextStyle(long color, long fontSize, nc0 fontWeight, long letterSpacing, long lineHeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    public final long b() {
        return color;
    }

    public final boolean c(TextStyle other) {
        return this == other || other != null && color == other.color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextStyle)) {
            return false;
        }
        TextStyle style = (TextStyle) other;
        return color == style.color && fontSize == style.fontSize && Objects.equals(fontWeight, style.fontWeight)
                && letterSpacing == style.letterSpacing && lineHeight == style.lineHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, fontSize, fontWeight, letterSpacing, lineHeight);
    }

    @Override
    public String toString() {
        return "TextStyle(color=" + Long.toHexString(color) + ", fontSize=" + TextUnits.value(fontSize) + "sp, fontWeight="
                + fontWeight + ", letterSpacing=" + TextUnits.value(letterSpacing) + "sp, lineHeight="
                + TextUnits.value(lineHeight) + "sp)";
    }

    /** Compose's SpanStyle as the text node reads it: the font family, weight, style and synthesis. */
    public static class SpanStyle {
        public FontFamily fontFamily;
        public FontWeight fontWeight;
        public FontStyleSpec fontStyle;
        public FontSynthesis fontSynthesis;
    }
}
