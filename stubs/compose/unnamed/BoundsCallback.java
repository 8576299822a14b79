package unnamed;

/** The bounds block (a Rect or null) of a bring-into-view request; nothing is asked of it here. */
public interface BoundsCallback {
}
