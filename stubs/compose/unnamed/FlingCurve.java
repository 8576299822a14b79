package unnamed;

/** Compose's FlingCalculator: flingInfo (infoFor). */
public class FlingCurve {
    public FlingInfo infoFor(float velocity) {
        return null;
    }
}
