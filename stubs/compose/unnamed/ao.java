package unnamed;

/** A Compose lambda class that R8 merged: the (color, style, content, kind) form. */
public final class ao {
    public ao(long color, gb2 style, ud0 content, int kind) {
    }
}
