package unnamed;

/**
 * Stand-in for the type of Compose's Composer.Empty: the one instance (yu.a, SlotDefaults.EMPTY,
 * EmptyMarker.INSTANCE) is what rememberedValue returns for a slot that holds nothing yet.
 */
public final class ib1 implements EmptyMarker {
    ib1() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
