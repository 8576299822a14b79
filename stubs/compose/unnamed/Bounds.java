package unnamed;

/** Compose's Rect (left, top, right, bottom in pixels); zero is Rect.Zero. */
public final class Bounds {
    public static final Bounds zero = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);
    /** Rect.Zero under ProfileLoader's name. */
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

    /** Rect.translate(offset) (a plain shell). */
    public Bounds translate(long offset) {
        return null;
    }
}
