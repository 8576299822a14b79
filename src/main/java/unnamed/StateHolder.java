/*
 * Holds a host reference, its own LockHolder and a mutable count starting at 0; DEFAULT_CAPACITY
 * is a shared SizeLimit of 12.
 */
package unnamed;

public final class StateHolder {
    public static final SizeLimit DEFAULT_CAPACITY = new SizeLimit(12);
    public final HostRef host;
    public final LockHolder guard;
    public int count;

    public StateHolder(HostRef host) {
        this.host = host;
        count = 0;
        guard = new LockHolder();
    }
}
