package unnamed;

/**
 * Stand-in for AndroidX lifecycle's LifecycleCoroutineScopeImpl as an observer: the Lifecycle
 * it is bound to.
 */
public class LifecycleBinding {
    public LifecycleTracker lifecycle;
}
