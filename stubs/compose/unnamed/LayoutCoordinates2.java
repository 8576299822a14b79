package unnamed;

/** Compose's LayoutCoordinates; nothing is asked of it here. */
public interface LayoutCoordinates2 {
}
