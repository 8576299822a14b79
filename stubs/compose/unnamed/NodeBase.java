package unnamed;

/** Compose's Modifier.Node, the base of the node a ModifierNodeElement makes; the view-based stand-in keeps no node chain, so it has no members here. */
public class NodeBase {

    /** Modifier.Node.isAttached, a plain shell. */
    public boolean isAttached;
}
