/*
 * Immutable pair of horizontal scale and skew, where IDENTITY is scale 1 and skew 0. equals
 * compares both floats with ==, hashCode combines Float.hashCode of each field as 31 times the
 * scale hash plus the skew hash, and toString labels the values TextGeometricTransform.
 */
package unnamed;

/** Geometric transform for an applied text style. */
public final class GeometricTransform {
    public static final GeometricTransform IDENTITY = new GeometricTransform(1f, 0f);

    public final float scaleX;
    public final float skewX;

    public GeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeometricTransform)) return false;
        GeometricTransform o = (GeometricTransform) other;
        return scaleX == o.scaleX && skewX == o.skewX;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(scaleX);
        result = 31 * result + Float.hashCode(skewX);
        return result;
    }

    @Override
    public final String toString() {
        return "TextGeometricTransform(scaleX=" + scaleX + ", skewX=" + skewX + ')';
    }
}
