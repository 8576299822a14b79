package unnamed;

/** A shared Compose MeasurePolicy object that a Layout body remembers (declared only). */
public final class MeasurePolicies {
    public static LayoutPolicy shared;

    private MeasurePolicies() {
    }
}
