package unnamed;

/** The restart lambda of Material 3's ProvideContentColorTextStyle: (color, style, content, changed, kind). */
public final class bn1 implements ud0 {
    public bn1(long color, gb2 style, ud0 content, int changed, int kind) {
    }

    @Override
    public Object h(Object composer, Object changed) {
        return null;
    }
}
