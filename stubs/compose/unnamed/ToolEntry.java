package unnamed;

/** Compose's SnapshotStateObserver.ObservedScopeMap as its apply pass reads it: the callback and the changed set; declared only. */
public class ToolEntry {
    public Action1 callback;
    public NodeChain changes;
}
