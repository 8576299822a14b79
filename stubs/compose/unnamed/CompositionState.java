package unnamed;

/** Compose's CompositionLocalMap under another name (see LocalMap and th1, which are one). */
public interface CompositionState {
}
