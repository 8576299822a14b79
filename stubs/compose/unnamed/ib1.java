package unnamed;

/**
 * Stand-in for the type of Compose's Composer.Empty: the one instance (yu.a, SlotDefaults.EMPTY,
 * EmptyMarker.INSTANCE) is what rememberedValue returns for a slot that holds nothing yet.
 */
public final class ib1 implements EmptyMarker, c22 {
    /** The structural equality policy (SnapshotMutationPolicy) R8 merged into this class. */
    public static ib1 s;

    ib1() {
    }

    @Override
    public String toString() {
        return "Empty";
    }

    /**
     * material3's OutlinedTextFieldDefaults.colors as R8 merged it into this holder: the focused
     * and unfocused text colours, then nine more (the three after the text colours are the
     * disabled/error text and container colours, the last six the outline, label and cursor
     * colours as the callers pass them); see s82.
     */
    public static s82 l(long focusedTextColor, long unfocusedTextColor, long c2, long c3, long c4, long c5, long c6, long c7,
            long c8, long c9, long c10, ne0 composer, int changed, int defaults) {
        return new s82(focusedTextColor, unfocusedTextColor, new long[] {c5, c6, c7, c8, c9, c10});
    }
}
