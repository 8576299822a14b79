package unnamed;

/** One collected semantics node of traverseSemanticsNodes (node, depth, bounds, coordinates); declared only. */
public final class TraversalItem {
    public TraversalItem(ty1 node, int depth, RectBounds bounds, LayoutCoordinates2 coordinates) {
    }
}
