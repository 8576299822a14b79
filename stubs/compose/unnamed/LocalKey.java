package unnamed;

/** Compose's CompositionLocal, the key a composition-local read names. */
public interface LocalKey {
}
