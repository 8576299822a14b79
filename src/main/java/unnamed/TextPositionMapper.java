/*
 * Maps pointer positions onto text offsets of an ItemMeasurer layout; a position is packed as two
 * floats, with x in the high 32 bits and y in the low 32 bits. A position is optionally clamped to
 * the text's visible bounds within parentCoordinates, then converted into the text's local space
 * with toLocal before the layout's paragraphs are queried. toParent converts in the other
 * direction. Both conversions and the bounds need coordinates to be set and attached, and
 * otherwise fall back to the unchanged position or zero bounds.
 */
package unnamed;

public final class TextPositionMapper {
    public final ItemMeasurer layout;
    public CoordinateSpace coordinates;
    public CoordinateSpace parentCoordinates;

    public TextPositionMapper(ItemMeasurer itemMeasurer, CoordinateSpace parent) {
        this.layout = itemMeasurer;
        this.coordinates = null;
        this.parentCoordinates = parent;
    }

    // Clamps the point into the visible bounds of the text layout.
    public final long clampToBounds(long position) {
        CoordinateSpace coords = this.coordinates;
        // Bounds stay at Bounds.zero when coordinates are null or detached, or when the parent is
        // null, and every point then clamps onto that zero-sized rectangle.
        Bounds bounds = Bounds.zero;
        if (coords != null) {
            Bounds visible;
            if (coords.isAttached()) {
                CoordinateSpace parent = this.parentCoordinates;
                visible = parent != null ? parent.boundsOf(coords, true) : null;
            } else {
                visible = bounds;
            }
            if (visible != null) {
                bounds = visible;
            }
        }
        int xBits = (int) (position >> 32);
        float intBitsToFloat = Float.intBitsToFloat(xBits);
        float f = bounds.left;
        // Each axis is clamped with negated comparisons, so a NaN coordinate fails both tests and
        // is kept as is. For example, x 120 with left 0 and right 100 becomes 100.
        if (!(intBitsToFloat < f)) {
            f = bounds.right;
            if (!(intBitsToFloat > f)) {
                f = Float.intBitsToFloat(xBits);
            }
        }
        int yBits = (int) (position & 4294967295L);
        float intBitsToFloat2 = Float.intBitsToFloat(yBits);
        float f2 = bounds.top;
        if (!(intBitsToFloat2 < f2)) {
            f2 = bounds.bottom;
            if (!(intBitsToFloat2 > f2)) {
                f2 = Float.intBitsToFloat(yBits);
            }
        }
        // The y bits are masked so that a float with its sign bit set does not sign-extend into
        // the x half.
        return (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 4294967295L;
    }

    public final int getOffset(long position, boolean clamp) {
        long local = toLocal(clamp ? clampToBounds(position) : position);
        ItemMeasurer itemMeasurer = this.layout;
        return itemMeasurer.paragraphs.offsetAt(local);
    }

    public final boolean isInBounds(long position) {
        long local = toLocal(clampToBounds(position));
        ItemMeasurer itemMeasurer = this.layout;
        // After clamping, a point counts as inside only if its x lies between the left and right
        // edges of the line at its y, so the space past a short line's end is outside.
        int line = itemMeasurer.paragraphs.lineAtY(Float.intBitsToFloat((int) (local & 4294967295L)));
        int xBits = (int) (local >> 32);
        return Float.intBitsToFloat(xBits) >= itemMeasurer.lineLeft(line)
                && Float.intBitsToFloat(xBits) <= itemMeasurer.lineRight(line);
    }

    public final long toLocal(long position) {
        CoordinateSpace coords = this.coordinates;
        if (coords != null) {
            boolean attached = coords.isAttached();
            CoordinateSpace attachedParent = null;
            // Conversion needs both this node and its parent to be attached; otherwise the
            // position is returned unchanged.
            if (!attached) {
                coords = null;
            }
            if (coords != null) {
                CoordinateSpace parent = this.parentCoordinates;
                if (parent != null) {
                    if (parent.isAttached()) {
                        attachedParent = parent;
                    }
                    if (attachedParent != null) {
                        return coords.positionOf(attachedParent, position);
                    }
                }
            }
        }
        return position;
    }

    public final long toParent(long position) {
        CoordinateSpace coords = this.coordinates;
        if (coords != null) {
            boolean attached = coords.isAttached();
            CoordinateSpace attachedParent = null;
            if (!attached) {
                coords = null;
            }
            if (coords != null) {
                CoordinateSpace parent = this.parentCoordinates;
                if (parent != null) {
                    if (parent.isAttached()) {
                        attachedParent = parent;
                    }
                    if (attachedParent != null) {
                        return attachedParent.positionOf(coords, position);
                    }
                }
            }
        }
        return position;
    }
}
