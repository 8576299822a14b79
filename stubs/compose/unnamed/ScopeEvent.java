package unnamed;

/** Compose's PointerEvent, as a pointer-input handler receives it; nothing is asked of it here. */
public class ScopeEvent {
}
