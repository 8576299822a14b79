package unnamed;

/** Compose runtime's Snapshot as a nested snapshot's parent is read: its invalid id set. */
public abstract class AbstractTraceSession {
    public abstract Attributes getInvalid();

    public abstract void setInvalid(Attributes invalid);
}
