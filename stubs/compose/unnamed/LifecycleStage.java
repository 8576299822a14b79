package unnamed;

/** AndroidX lifecycle's Lifecycle.State under another holder (see LifecycleState). */
public final class LifecycleStage {
    public static final LifecycleState DESTROYED = LifecycleState.DESTROYED;

    private LifecycleStage() {
    }
}
