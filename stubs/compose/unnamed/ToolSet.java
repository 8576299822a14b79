package unnamed;

/**
 * What DefaultStyles builds over its ResolverSource (R8 gave Compose's SnapshotStateObserver, which
 * Task2LibraryParts walks, the same name); keeps that source.
 */
public class ToolSet {
    public final ResolverSource source;

    public ToolSet(ResolverSource source) {
        this.source = source;
    }

    /** SnapshotStateObserver's lock, scope maps (entries), sending flag and drainChanges test, plain shells. */
    public Object lock;
    public boolean dispatching;
    public NodeStack entries;

    public boolean hasPendingChanges() {
        return false;
    }
}
