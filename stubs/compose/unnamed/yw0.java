package unnamed;

/** A task that runs on an executor and completes a future (kind 0 over a serial executor); nothing runs it here. */
public class yw0 {
    public yw0(int kind, qz1 executor, Object task) {
    }
}
