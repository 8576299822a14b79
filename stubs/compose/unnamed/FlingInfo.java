package unnamed;

/** Compose's FlingCalculator.FlingInfo: initial velocity, distance, duration. */
public final class FlingInfo {
    public float velocity;
    public float distance;
    public long duration;
}
