package unnamed;

/** Compose's Painter: a alpha, b colour filter, its intrinsic size and e (onDraw). */
public abstract class Painter {
    public abstract void a(float alpha);

    public abstract void b(ColorFilter colorFilter);

    public abstract long getIntrinsicSize();

    public abstract void e(DrawScope drawScope);
}
