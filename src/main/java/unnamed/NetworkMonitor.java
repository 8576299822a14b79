package unnamed;

/**
 * The queue of network changes the network callback hands to the service: pending holds them in
 * arrival order, draining is set while a drain (ServiceTask kind 1) runs; both are guarded by
 * lock.
 */
public final class NetworkMonitor {
    public final Object lock = new Object();
    public final RingDeque pending = new RingDeque();
    public boolean draining;

    public NetworkMonitor() {
    }
}
