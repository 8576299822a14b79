package unnamed;

/** Compose's LayoutNodeSubcompositionsState, attached to a SubcomposeLayoutState; nothing is asked of it here. */
public class LayoutNodeHandle {
}
