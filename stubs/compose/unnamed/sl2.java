package unnamed;

/** AndroidX lifecycle's LifecycleObserver; nothing is asked of it here. */
public class sl2 {
}
