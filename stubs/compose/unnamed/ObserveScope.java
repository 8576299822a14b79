package unnamed;

/** What a snapshot read observer keys its observed reads by (OwnerSnapshotObserver's scope). */
public interface ObserveScope {
}
