package unnamed;

/** Compose UI's LayoutCoordinates of a semantics node; nothing is asked of it here. */
public interface LayoutCoordinates2 {
}
