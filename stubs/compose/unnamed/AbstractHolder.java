package unnamed;

/**
 * Compose's ModifierNodeElement: makes its Modifier.Node and updates a reused one. R8 left the two
 * methods under two pairs of names in different subclasses (create/update and createNode/updateNode);
 * a subclass overrides one pair and the other pair delegates to it.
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

    public NodeBase create() {
        return createNode();
    }

    public NodeBase createNode() {
        return create();
    }

    public void update(NodeBase node) {
        updateNode(node);
    }

    public void updateNode(NodeBase node) {
        update(node);
    }
}
