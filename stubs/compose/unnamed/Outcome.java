package unnamed;

/** Compose runtime's SnapshotApplyResult (Success, Failure). */
public abstract class Outcome {
}
