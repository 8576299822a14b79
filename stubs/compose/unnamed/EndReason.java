package unnamed;

/** Compose animation's AnimationEndReason. */
public enum EndReason {
    BoundReached,
    Finished
}
