package unnamed;

/** Compose's TypefaceRequest: (font family, weight, style, synthesis, resource loader key). */
public final class FontParams {
    public Object fontFamily;
    public Object fontWeight;
    public int fontStyle;
    public Object extra;

    public FontParams(Object first, Object fontFamily, Object fontWeight, int fontStyle, Object extra) {
    }
}
