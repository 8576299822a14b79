package unnamed;

/** Compose's CornerSize interface under a changed name: a corner's size in pixels for a shape size. */
public interface CornerSizeProvider {
    float toPx(long shapeSize, DensityScope density);
}
