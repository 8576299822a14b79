package unnamed;

/** The Modifier.Node an OwnerRef hands out; nothing is asked of it here. */
public class OwnerNode extends NodeBase {
}
