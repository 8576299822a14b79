package unnamed;

/** Stand-in for a Column's (or Row's) MeasurePolicy: children in a line with a gravity. */
public class ColumnPolicy {
    final boolean vertical;
    final int gravity;

    ColumnPolicy(boolean vertical, int gravity) {
        this.vertical = vertical;
        this.gravity = gravity;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColumnPolicy && ((ColumnPolicy) other).vertical == vertical && ((ColumnPolicy) other).gravity == gravity;
    }

    @Override
    public int hashCode() {
        return gravity * 2 + (vertical ? 1 : 0);
    }
}
