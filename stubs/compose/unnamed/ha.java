package unnamed;

/** Compose animation's AnimationVector under a shortened name: d is reset. */
public abstract class ha {
    public abstract void d();
}
