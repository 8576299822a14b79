package unnamed;

/** Compose's geometry Rect (a node's bounds); nothing is asked of it here. */
public class RectBounds {
}
