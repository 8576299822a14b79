package unnamed;

/** Compose's composition-local ValueHolder read in a scope: the value a local gives there. */
public interface ValueProvider {
    Object getValue(ValueScope scope);
}
