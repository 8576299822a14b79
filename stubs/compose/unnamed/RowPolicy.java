package unnamed;

/** Stand-in for a Row's MeasurePolicy: children side by side with a gravity (see ColumnPolicy). */
public final class RowPolicy extends ColumnPolicy {
    RowPolicy(int gravity) {
        super(false, gravity);
    }
}
