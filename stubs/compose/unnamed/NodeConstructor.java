package unnamed;

/** Compose's ComposeUiNode.Constructor under a third name (see NodeFactory and mv): a() makes a layout node's view. */
public interface NodeConstructor extends NodeFactory {
}
