package unnamed;

import kotlin.jvm.functions.Function0;

/** The text-field layout state ProfileLoader reads: its read observer, its two scopes and its cursor's provider. */
public abstract class ProfileContext {
    public ObserveScope dataScope;
    public ObserveScope positionScope;
    public Observer observer;
    public Function0 cursorProvider;

    /** Compose's OwnerSnapshotObserver: observe(name, scope, block) runs block, recording its reads. */
    public interface Observer {
        void observe(String name, ObserveScope scope, ResultCapture block);
    }
}
