package unnamed;

/** An R8-merged lambda class (kind 3 here) that wrapContent hands to runJob; nothing is asked of it here. */
public final class e30 {
    public e30(int kind) {
    }
}
