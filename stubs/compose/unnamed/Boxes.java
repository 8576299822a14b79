package unnamed;

/** Compose's Box under another holder: measurePolicy(alignment, propagateMinConstraints), box(modifier). */
public final class Boxes {
    private Boxes() {
    }

    public static BoxPolicy measurePolicy(LayoutAlignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment.gravity);
    }

    /** An empty Box: a view that shows only what its modifier gives it. */
    public static void box(u21 modifier, ne0 composer, int changed) {
        Modifiers.apply((android.view.View) composer.node(NodeLayout::new), modifier);
        composer.endGroup(true);
    }
}
