package unnamed;

/** Compose's NestedScrollNode: parentNode, onPostFling (deliverPair), onPreFling (deliverSingle). */
public class ScrollNode extends NodeBase {
    /**
     * Always null, unlike Compose's ancestor lookup.
     */
    public ScrollNode parentNode() {
        return null;
    }

    public PackedValue deliverPair(long consumed, long available) {
        return null;
    }

    public PackedValue deliverSingle(long available) {
        return null;
    }
}
