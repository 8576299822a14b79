package unnamed;

/** Compose's composition-local ValueHolder read in a scope: the value a local gives there. */
public interface ValueProvider {
    Object getValue(ValueScope scope);

    /** The value read outside a scope (a plain shell: DispatchTaskLibraryParts kind 1 reads it). */
    default Object provide() {
        return null;
    }
}
