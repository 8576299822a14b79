package unnamed;

/** Compose's SaveableStateRegistry: consumeRestored (f). */
public interface yu1 {
    Object f(String key);
}
