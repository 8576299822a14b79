package unnamed;

/** Compose's Rect (left, top, right, bottom in pixels); zero and EMPTY are Rect.Zero, translate(offset) Rect.translate. */
public final class Bounds {
    public static final Bounds zero = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);
    public static final Bounds EMPTY = zero;

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Bounds translate(long offset) {
        return null;
    }
}
