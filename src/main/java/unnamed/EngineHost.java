package unnamed;

import veltatro.Veltatro;

/**
 * What the Xray engine runs with, for VpnSessionManager: handle, the engine's asset directory
 * (the service's files directory, passed to Veltatro.start), and hooks, the socket protector it
 * is given. Making one registers the hooks with the engine, so the engine protects its sockets
 * through the service that made the latest host.
 */
public final class EngineHost {
    public final Object handle;
    public final Object hooks;

    public EngineHost(Object handle, Object hooks) {
        this.handle = handle;
        this.hooks = hooks;
        if (hooks instanceof ServiceHooks) {
            Veltatro.registerSocketProtector((ServiceHooks) hooks);
        }
    }
}
