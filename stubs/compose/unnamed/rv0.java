package unnamed;

/** Stand-in for AndroidX's LifecycleOwner: what LocalLifecycleOwner (kx0.a()) holds. */
public interface rv0 {
}
