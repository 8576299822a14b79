package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX lifecycle's Lifecycle: its current state and the observers added to it
 * (the stand-in's activities keep no Lifecycle, so nothing moves the state or calls them).
 */
public class LifecycleTracker {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleBinding> observers = new ArrayList<>();

    public void addObserver(LifecycleBinding observer) {
        observers.add(observer);
    }

    /** removeObserver, declared only. */
    public void f(sl2 observer) {
    }
}
