package unnamed;

/** WorkManager's ConstraintsState.ConstraintsMet, the state KeyResolver skips and falls back to. */
public final class KeyFallbacks {
    public static final KeyDefaults unset = new KeyDefaults();

    private KeyFallbacks() {
    }
}
