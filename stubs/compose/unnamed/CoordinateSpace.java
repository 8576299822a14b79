package unnamed;

/** Compose's LayoutCoordinates under changed members: boundsOf is localBoundingBoxOf, positionOf localPositionOf (packed offsets). */
public interface CoordinateSpace {
    boolean isAttached();

    Bounds boundsOf(CoordinateSpace source, boolean clipBounds);

    long positionOf(CoordinateSpace source, long relativeToSource);
}
