package unnamed;

/** Compose's SemanticsNode under its shortened name: its unmerged configuration (d). */
public class ty1 {
    public oy1 d;

    /** getChildren(includeReplacedSemantics, includeFakeNodes) (a plain shell). */
    public java.util.List i(boolean includeReplacedSemantics, boolean includeFakeNodes) {
        return null;
    }

    /** findCoordinatorToGetBounds (a plain shell). */
    public LayoutCoordinates2 d() {
        return null;
    }
}
