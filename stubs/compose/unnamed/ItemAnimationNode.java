package unnamed;

/** Compose's LazyLayoutItemAnimator.DisplayingDisappearingItemsElement over its animator. */
public class ItemAnimationNode {
    public ItemAnimationNode(UpdateManagerLibraryParts animator) {
    }
}
