package unnamed;

/** Compose's CompositionLocalMap under another name (see th1). */
public interface LocalMap {
}
