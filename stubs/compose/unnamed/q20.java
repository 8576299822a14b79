package unnamed;

/** Compose's DerivedSnapshotState: (calculation, policy). */
public class q20 {
    public q20(fd0 calculation, Object policy) {
    }
}
