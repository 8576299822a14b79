package unnamed;

/** Stand-in for Compose's node factory (ComposeUiNode.Constructor): a() makes a new node. */
public interface mv extends fd0 {
}
