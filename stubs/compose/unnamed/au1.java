package unnamed;

/** Compose's Row under a shortened holder: a(horizontalArrangement, verticalAlignment) is rowMeasurePolicy (see RowLayouts). */
public final class au1 {
    private au1() {
    }

    public static RowPolicy a(Object arrangement, Object alignment, ne0 composer, int changed) {
        return RowLayouts.policy(arrangement, alignment);
    }
}
