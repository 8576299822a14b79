package unnamed;

/**
 * kotlin.NoWhenBranchMatchedException under its shortened name: thrown by an exhaustive when
 * that met a value it does not know.
 */
public final class bt extends kotlin.NoWhenBranchMatchedException {
    public bt() {
        super();
    }
}
