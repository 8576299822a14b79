package unnamed;

/** Material 3's TextField placeholder content lambda over its progress, color, style and placeholder. */
public final class z82 {
    public z82(tc2 progress, long color, gb2 style, ud0 placeholder) {
    }
}
