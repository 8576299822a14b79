package unnamed;

import java.util.HashMap;

/** Compose runtime's MutableSnapshot (id, invalid set, modified set, pin handles, apply and dispose). */
public abstract class BaseTraceSession extends AbstractTraceSession {
    public long id;
    public Attributes invalid;
    public boolean disposed;
    public boolean applied;
    public NodeChain modified;
    public int pinHandle;
    public int[] pinnedHandles;

    public BaseTraceSession(long id, Attributes invalid, Action1 readObserver, Action1 writeObserver) {
    }

    public abstract Outcome apply();

    public void dispose() {
    }

    public void retain() {
    }

    public void release() {
    }

    public void releaseLocked() {
    }

    public void advance() {
    }

    /**
     * Gives 0 here, ignoring the id field, and getInvalid gives null; Compose's MutableSnapshot
     * returns its id and invalid set.
     */
    public long getId() {
        return 0L;
    }

    public void setId(long id) {
    }

    @Override
    public Attributes getInvalid() {
        return null;
    }

    @Override
    public void setInvalid(Attributes invalid) {
    }

    public NodeChain getModified() {
        return null;
    }

    public void setModified(NodeChain modified) {
    }

    public Outcome checkConflicts(long id, NodeChain modified, HashMap merges, Attributes invalid) {
        return null;
    }
}
