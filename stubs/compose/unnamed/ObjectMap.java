package unnamed;

/** Compose runtime's DerivedState.kt statics: the derived-state observer stack and nesting level holders. */
public final class ObjectMap {
    public static SnapshotThreadLocal stackHolder;
    public static SnapshotThreadLocal defaultHolder;
}
