package unnamed;

/** Material 3's TextField container content lambda over its size state, label position, padding and container. */
public final class x82 {
    public x82(c51 size, f92 position, mf1 padding, ut container) {
    }
}
