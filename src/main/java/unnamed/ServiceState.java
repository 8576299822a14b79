package unnamed;

/**
 * The service's reconnect diagnostics (its diagnostics field): value holds the native olcRTC
 * reconnect figures that dump() reports (ReconnectDiagnostics, starting at zero), and
 * lastKeyPoolStats the figures of the last recovery that brought the tunnel back. Recovery
 * replaces lastKeyPoolStats under this object's monitor.
 */
public final class ServiceState extends ValueHolder<Object> {
    public ServiceSnapshot lastKeyPoolStats;

    public ServiceState() {
        super(new ReconnectDiagnostics());
    }
}
