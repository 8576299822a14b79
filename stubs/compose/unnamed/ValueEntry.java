package unnamed;

/** Compose's composition-local ValueHolder (an entry of the local map); nothing is asked of it here. */
public interface ValueEntry {
}
