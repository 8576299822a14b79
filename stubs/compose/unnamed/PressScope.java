package unnamed;

/** Compose foundation's PressGestureScope; nothing is asked of it here. */
public interface PressScope {
}
