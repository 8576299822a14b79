package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The body of thread MyCoopXrayReapplyApps: builds the Xray tunnel again with the running profile
 * so that a changed app selection takes effect, for the generation REAPPLY_SELECTED_APPS took.
 * Success reports "connected" again; a failure is reported as an error; a superseded reapply ends
 * quietly.
 */
public final class XrayReapplyRunnable implements Runnable {
    public final MyCoopVpnService service;
    public final long generation;
    public final XrayConfig config;

    public XrayReapplyRunnable(MyCoopVpnService service, long generation, XrayConfig config) {
        this.service = service;
        this.generation = generation;
        this.config = config;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        try {
            StartResult result = XrayStartJob.establish(service, this.config, this.generation);
            if (result == null) {
                return;
            }
            if (result.equals(ConnectSuccess.INSTANCE)) {
                service.requestState(service.fallbackActive ? "connected_whitelist_fallback" : "connected");
                service.startForeground(1001, service.buildNotification(
                        "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0432\u043a\u043b\u044e\u0447\u0451\u043d"));
                return;
            }
            service.xraySequence.compareAndSet(this.generation, 0L);
            service.reportError(XrayStartJob.messageOf(result));
        } catch (Throwable error) {
            service.xraySequence.compareAndSet(this.generation, 0L);
            if (!service.isStaleStop(this.generation)) {
                service.failStart();
            }
        }
    }
}
