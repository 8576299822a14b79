package unnamed;

/** An R8-merged placement lambda (kind 0: place the measured range); its body is not asked here. */
public final class RangeAction {
    public RangeAction(Range range, int kind) {
    }
}
