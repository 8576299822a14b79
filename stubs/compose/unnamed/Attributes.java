package unnamed;

/** Compose runtime's SnapshotIdSet (withoutId, union and combine as a nested snapshot asks them). */
public abstract class Attributes {
    public abstract Attributes withoutId(long id);

    public abstract Attributes union(Attributes other);

    public abstract Attributes combine(Attributes other);
}
