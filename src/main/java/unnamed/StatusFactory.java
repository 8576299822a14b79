package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The live VPN session status from the service's statics, as the main screen shows it: create
 * gives the screen's first status, read the one its watcher publishes every second
 * (StatusTimeoutWatcher). connected and the state name come from MyCoopVpnService.running and
 * statusName, the transport from the current session (SessionRegistry.status: olcrtc_whitelist or
 * xray; none without a session). The service keeps no message statically, so there is none.
 */
public final class StatusFactory {
    private StatusFactory() {
    }

    public static Status create() {
        return read();
    }

    public static Status read() {
        SessionStatus session = SessionRegistry.status;
        String transportMode;
        synchronized (session) {
            transportMode = session.generation != null ? session.snapshot : null;
        }
        return new Status(MyCoopVpnService.running, MyCoopVpnService.statusName, transportMode, null);
    }
}
