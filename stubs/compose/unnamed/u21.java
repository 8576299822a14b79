package unnamed;

/**
 * Stand-in for Compose's Modifier: an ordered chain of elements that the stand-in turns into the
 * view's size, padding, background, click handler, tag and so on (see Modifiers).
 */
public interface u21 {
    /** Adds this modifier's effect to the state being built for one view. */
    void collect(Modifiers.State state);

    default u21 then(u21 other) {
        return Modifiers.chain(this, other);
    }
}
