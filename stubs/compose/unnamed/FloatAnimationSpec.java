package unnamed;

/** Compose's FloatAnimationSpec: durationNanos, valueAt, velocityAt, endVelocity. */
public interface FloatAnimationSpec {
    long durationNanos(float initialValue, float targetValue, float initialVelocity);

    float valueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float velocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    /**
     * Abstract here, unlike Compose's default, which takes velocity at the duration.
     */
    float endVelocity(float initialValue, float targetValue, float initialVelocity);
}
