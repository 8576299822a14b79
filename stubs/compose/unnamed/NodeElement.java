package unnamed;

/** Compose's ModifierNodeElement under a second name: makes its node and updates a reused one. */
public abstract class NodeElement {
    public abstract NodeBase create();

    public abstract void update(NodeBase node);
}
