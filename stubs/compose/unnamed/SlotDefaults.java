package unnamed;

/** Holds Compose's Composer.Empty under another name: EMPTY. */
public final class SlotDefaults {
    public static final EmptySlot EMPTY = yu.a;

    private SlotDefaults() {
    }
}
