package unnamed;

/** Compose runtime's DerivedSnapshotState (derivedStateOf's state over a calculation and a policy). */
public class DerivedState {
    public DerivedState(Producer calculation, Object policy) {
    }
}
