package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Compose's SnapshotMutableState (mutableStateOf): a value cell. A read during
 * composition subscribes the reading restart scope; a write that the policy sees as a change
 * schedules those scopes to recompose on the main thread.
 */
public class MutableStateCell implements c51, MutableState, ne0.StateObserved, androidx.compose.runtime.MutableState<Object> {
    private final ValidationError policy;
    private final Set<RestartScope> observers = new HashSet<>();
    private volatile Object value;

    public MutableStateCell(Object value, ValidationError policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Set<RestartScope> observers() {
        return observers;
    }

    @Override
    public Object getValue() {
        synchronized (observers) {
            ne0.recordRead(this);
        }
        return value;
    }

    @Override
    public void setValue(Object next) {
        if (policy.equivalent(value, next)) {
            return;
        }
        value = next;
        RestartScope[] readers;
        synchronized (observers) {
            readers = observers.toArray(new RestartScope[0]);
            observers.clear();
        }
        for (RestartScope scope : readers) {
            scope.invalidate();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")@" + hashCode();
    }
}
