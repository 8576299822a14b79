package unnamed;

/** Compose's CompositionLocalMap under another name (see th1; CompositionState is a third name). */
public interface LocalMap extends CompositionState {
}
