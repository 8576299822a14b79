package unnamed;

/** Compose UI's LayoutNode as a node chain walk reads it (its chain, its parent). */
public abstract class TreeNode {
    public NodeChain chain;

    public abstract TreeNode getParent();
}
