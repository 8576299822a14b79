package unnamed;

/** Compose foundation's DeadKeyCombiner: the pending dead key. */
public class DeadKeyState {
    public Integer pendingDeadKey;
}
