/*
 * Holds nine style values; unlike Compose's ParagraphStyle, it defines no equals or hashCode, so
 * instances compare only by identity.
 */
package unnamed;

/** Compose's ParagraphStyle: its nine fields as TextStyleCopier copies them (textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion). */
public final class StyleBase {
    public final int firstInt;
    public final int secondInt;
    public final long longValue;
    public final TextIndent indent;
    public final Shadow shadow;
    public final Fonts fontFamily;
    public final int thirdInt;
    public final int fourthInt;
    public final TextMotion motion;

    public StyleBase(int firstInt, int secondInt, long longValue, TextIndent indent, Shadow shadow, Fonts fontFamily, int thirdInt, int fourthInt, TextMotion motion) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.longValue = longValue;
        this.indent = indent;
        this.shadow = shadow;
        this.fontFamily = fontFamily;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
        this.motion = motion;
    }
}
