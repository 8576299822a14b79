package unnamed;

/** Compose's ComposeUiNode.Constructor under another name: a() makes a layout node's view. */
public interface NodeFactory extends mv {
}
