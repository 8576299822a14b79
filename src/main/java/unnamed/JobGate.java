package unnamed;

/**
 * The olcRTC health check's gate (ServiceScope), guarded by its own monitor: whether a check runs,
 * and whether another was asked for meanwhile.
 */
public final class JobGate {
    public boolean running;
    public boolean pending;
}
