package unnamed;

/** Compose's AndroidFlingSpline.FlingResult: velocityCoefficient. */
public final class FlingResult {
    public float velocityCoefficient;
}
