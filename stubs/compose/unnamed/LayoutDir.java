package unnamed;

/** Compose's LayoutDirection as a draw scope carries it; nothing is asked of it here. */
public interface LayoutDir {
}
