package unnamed;

/** AndroidX lifecycle's LifecycleOwner: lifecycle() is getLifecycle(). */
public interface LifecycleHolder {
    LifecycleTracker lifecycle();
}
