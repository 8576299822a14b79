package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The body of thread MyCoopXrayHandover: the default network changed under a running Xray
 * tunnel, so the engine restarts on the same tunnel and its connections go out on the new network
 * (networkKey is the new network's key). A restart that fails starts the profile anew. The
 * handover id is the appliedVersion it was started with; a newer start makes it stale. It always
 * clears restarting, which let only one handover run.
 */
public final class XrayHandover implements Runnable {
    public final MyCoopVpnService service;
    public final long id;
    public final XrayConfig config;
    public final String networkKey;

    public XrayHandover(MyCoopVpnService service, long id, XrayConfig config, String networkKey) {
        this.service = service;
        this.id = id;
        this.config = config;
        this.networkKey = networkKey;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        try {
            if (!isCurrent()) {
                return;
            }
            VpnSessionManager manager = service.proxy;
            if (manager == null) {
                return;
            }
            StartResult result = manager.restartTunnel(this.config);
            if (result.equals(ConnectSuccess.INSTANCE)) {
                service.currentProfileId = this.networkKey;
                service.appendDebugLog("xray_handover=done");
                return;
            }
            service.appendDebugLog("xray_handover=failed");
            if (isCurrent()) {
                MyCoopVpnService.startConnectionFlow(service, this.config,
                        "\u0421\u0435\u0442\u044c \u0441\u043c\u0435\u043d\u0438\u043b\u0430\u0441\u044c. \u041f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c VPN.",
                        "VPN: \u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435",
                        null, 24);
            }
        } catch (Throwable error) {
            service.appendDebugLog("xray_handover=error");
        } finally {
            synchronized (service.networkLock) {
                service.restarting = false;
            }
        }
    }

    private boolean isCurrent() {
        MyCoopVpnService service = this.service;
        return !service.stopped && service.appliedVersion.get() == this.id && service.xrayConfig == this.config
                && service.olcrtcConfig == null;
    }
}
