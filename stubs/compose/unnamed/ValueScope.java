package unnamed;

/** Compose's CompositionLocalAccessorScope, in which a local's value is read; nothing is asked of it here. */
public interface ValueScope {
}
