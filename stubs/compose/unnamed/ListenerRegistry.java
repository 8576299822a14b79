package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the global write observers of Compose's snapshot system
 * (Snapshot.registerGlobalWriteObserver): the listeners, each a Function1 that takes the state
 * object written, under their lock. ActionDispatcherLibraryParts (kind 0) hands a written state to
 * each; the view-based stand-in's state cells notify their readers themselves and register none.
 */
public final class ListenerRegistry {
    public static final Object lock = new Object();
    public static final List listeners = new ArrayList();

    private ListenerRegistry() {
    }
}
