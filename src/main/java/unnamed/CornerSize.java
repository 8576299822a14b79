/*
 * A corner size given as a fixed dp amount. toPx asks the density to convert it and never uses
 * shapeSize, so the result is the same for every shape.
 */
package unnamed;

public final class CornerSize implements CornerSizeProvider {
    public final float size;

    public CornerSize(float n) {
        this.size = n;
    }

    @Override
    public final float toPx(long shapeSize, DensityScope density) {
        return density.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSize)) {
            return false;
        }
        // Comparison goes through FloatCompare.sameValue rather than ==, while hashCode applies
        // Float.hashCode to the same field.
        return FloatCompare.sameValue(this.size, ((CornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
