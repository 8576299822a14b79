package unnamed;

/** A bring-into-view request's rect: provideRect() is the rect in the node's coordinates, or null (declared only). */
public class RectProvider {
    public RectProvider(BringIntoViewNode node, LayoutHandle coordinates, BoundsCallback bounds) {
    }

    public Object provideRect() {
        return null;
    }
}
