package unnamed;

/** Compose's Size as a boxed value; nothing is asked of it here. */
public final class e12 {
    public e12(long packed) {
    }
}
