package unnamed;

/** Compose's TextGeometricTransform under a shortened name (scaleX, skewX). */
public final class ha2 {
    public ha2(float scaleX, float skewX) {
    }
}
