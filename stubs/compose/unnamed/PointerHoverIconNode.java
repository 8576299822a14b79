package unnamed;

/** Compose's PointerHoverIconModifierNode: the icon shown while hovered, and whether the node is attached. */
public final class PointerHoverIconNode extends NodeBase {
    public pk1 icon;
    public final Object overrideDescendants;
    public boolean attached;

    public PointerHoverIconNode(pk1 icon, Object overrideDescendants) {
        this.icon = icon;
        this.overrideDescendants = overrideDescendants;
    }

    /** The real node asks its owner's pointer-icon service for the new icon; the stand-in's views keep Android's own pointer, so nothing is told. */
    public final void onIconChanged() {
    }
}
