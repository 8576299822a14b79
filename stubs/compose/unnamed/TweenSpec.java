package unnamed;

/** Stand-in for Compose's TweenSpec: an animation's duration. */
public final class TweenSpec {
    public final int durationMillis;

    TweenSpec(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
