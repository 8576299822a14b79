package unnamed;

/** The holder of an existing Modifier.Node that an OwnerRef hands out. */
public class NodeOwner {
    public NodeBase node;
}
