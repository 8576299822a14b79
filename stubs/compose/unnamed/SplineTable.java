package unnamed;

/** Compose's AndroidFlingSpline: flingPosition (at). */
public final class SplineTable {
    private SplineTable() {
    }

    public static FlingResult at(float time) {
        return null;
    }
}
