package unnamed;

/** Compose's DrawResult and DrawTransform as R8 merged them: translate, scale about a pivot. */
public interface DrawHandle {
    void translate(float left, float top);

    void scale(float scaleX, float scaleY, long pivot);
}
