package unnamed;

/** Stand-in for AndroidX's LifecycleOwner: what LocalLifecycleOwner (kx0.a()) holds; g is getLifecycle, declared only. */
public interface rv0 {
    default LifecycleTracker g() {
        return null;
    }
}
