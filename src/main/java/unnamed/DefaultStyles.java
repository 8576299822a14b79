/*
 * Holds one ToolSet built from the given ResolverSource together with fixed alignment constants:
 * start, end and center TextStyle2 values, and top, bottom, left and right StyleSpan values. Only
 * the ToolSet depends on the constructor argument.
 */
package unnamed;

public final class DefaultStyles {
    public final TextStyle2 startStyle;
    public final ToolSet layoutSource;
    public final StyleSpan topStyle;
    public final TextStyle2 endStyle;
    public final TextStyle2 centerStyle;
    public final StyleSpan leftStyle;
    public final StyleSpan rightStyle;
    public final StyleSpan bottomStyle;
    public DefaultStyles(ResolverSource layoutDirection) {
        layoutSource = new ToolSet(layoutDirection);
        startStyle = TextStyle2.START;
        endStyle = TextStyle2.END;
        centerStyle = TextStyle2.CENTER;
        topStyle = StyleSpan.TOP;
        bottomStyle = StyleSpan.BOTTOM;
        leftStyle = StyleSpan.LEFT;
        rightStyle = StyleSpan.RIGHT;
    }
}
