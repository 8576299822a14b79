package unnamed;

/** Compose's DrawContext: transform, size, canvas. */
public abstract class TransformContext {
    public Object transform;

    public abstract long getSize();

    public abstract void setSize(long size);

    public abstract DrawCanvas getCanvas();
}
