package unnamed;

/** The cast of an item-info map value to Compose's LazyLayoutItemAnimator.ItemInfo: check. */
public final class ItemInfoCast {
    private ItemInfoCast() {
    }

    public static void check(Object value) {
    }
}
