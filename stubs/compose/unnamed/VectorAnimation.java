/*
 * Compose's interface also has isInfinite, which this stub omits.
 */
package unnamed;

/** Compose's VectorizedAnimationSpec: duration, value, velocity and end velocity over animation vectors. */
public interface VectorAnimation {
    long computeDuration(NumVector initialValue, NumVector targetValue, NumVector initialVelocity);

    NumVector computeVelocity(long timeNanos, NumVector initialValue, NumVector targetValue, NumVector initialVelocity);

    NumVector computeValue(long timeNanos, NumVector initialValue, NumVector targetValue, NumVector initialVelocity);

    NumVector computeEndVelocity(NumVector initialValue, NumVector targetValue, NumVector initialVelocity);
}
