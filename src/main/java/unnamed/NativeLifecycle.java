package unnamed;

/**
 * The lifecycle of the native olcRTC engine as dump() reports it: Idle, or one of the
 * three states in which its teardown is still pending (a stop asked for while it started, a
 * running stop, an engine set aside after a failed stop).
 */
public enum NativeLifecycle {
    Idle,
    StopRequestedDuringStart,
    Stopping,
    Quarantined
}
