package unnamed;

/** Compose UI's LayoutCoordinates of a bring-into-view request; nothing is asked of it here. */
public interface LayoutHandle {
}
