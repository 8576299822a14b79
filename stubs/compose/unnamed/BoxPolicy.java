package unnamed;

/** Stand-in for a Box's MeasurePolicy: children stacked, placed by gravity. */
public final class BoxPolicy {
    final int gravity;

    BoxPolicy(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxPolicy && ((BoxPolicy) other).gravity == gravity;
    }

    @Override
    public int hashCode() {
        return gravity;
    }
}
