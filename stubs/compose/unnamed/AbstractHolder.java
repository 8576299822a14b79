package unnamed;

/**
 * Compose's ModifierNodeElement: makes its Modifier.Node and updates a reused one. R8 left the two
 * methods under two pairs of names in different subclasses (create/update and createNode/updateNode);
 * a subclass overrides one pair. create and update go to createNode and updateNode, which throw when a
 * subclass overrides neither pair (ObjectHolder), so no call loops between the two names.
 */
public abstract class AbstractHolder {
    /** What an element was built over, if anything (ObjectHolder's EMPTY wraps one fresh Object). */
    public final Object value;

    public AbstractHolder() {
        this(null);
    }

    public AbstractHolder(Object value) {
        this.value = value;
    }

    /** Compose's create(): the node of a subclass that overrides create or createNode. */
    public NodeBase create() {
        return createNode();
    }

    /** The second name of create; a subclass that overrides neither has no node to make. */
    public NodeBase createNode() {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither create() nor createNode()");
    }

    /** Compose's update(node): the update of a subclass that overrides update or updateNode. */
    public void update(NodeBase node) {
        updateNode(node);
    }

    /** The second name of update; a subclass that overrides neither has no node to update. */
    public void updateNode(NodeBase node) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither update() nor updateNode()");
    }

    /** A third name of update, which LayoutSpec overrides; nothing in the build calls it. */
    public void applyTo(NodeBase node) {
    }
}
