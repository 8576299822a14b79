package unnamed;

/** Compose UI's DelegatableNode helpers (requireLayoutNode). */
public final class NodeUtils {
    public static TreeNode requireTreeNode(Object node) {
        return null;
    }
}
