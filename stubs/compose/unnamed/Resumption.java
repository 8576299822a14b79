package unnamed;

/** Compose runtime's SnapshotApplyResult.Failure (the snapshot that could not apply). */
public final class Resumption extends Outcome {
    public Resumption(BaseTraceSession snapshot) {
    }
}
