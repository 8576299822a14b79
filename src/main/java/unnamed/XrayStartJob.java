package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The body of thread MyCoopXrayStart: brings up the tunnel with an Xray profile for the start
 * generation that cleanupForStart handed out. On success the profile becomes the active session
 * (active_xray_* written, status "connected", or "connected_whitelist_fallback" for a restored
 * fallback), on failure the error is reported; a start that a stop or a newer start superseded
 * ends quietly and takes its tunnel down again.
 */
public final class XrayStartJob implements Runnable {
    public final MyCoopVpnService service;
    public final XrayConfig config;
    public final long generation;

    public XrayStartJob(MyCoopVpnService service, XrayConfig config, long generation) {
        this.service = service;
        this.config = config;
        this.generation = generation;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        long generation = this.generation;
        try {
            StartResult result = establish(service, this.config, generation);
            if (result == null) {
                service.traceStage("xray_start_stale");
                return;
            }
            if (result.equals(ConnectSuccess.INSTANCE)) {
                boolean fallback = service.fallbackActive;
                service.xrayConfig = this.config;
                service.olcrtcConfig = null;
                service.writeXraySettings(this.config, fallback);
                service.registerNetworkCallback();
                service.requestState(fallback ? "connected_whitelist_fallback" : "connected");
                service.selectTransport(BypassMode.Xray);
                service.startForeground(1001, service.buildNotification(
                        "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0432\u043a\u043b\u044e\u0447\u0451\u043d"));
                service.traceStage("xray_start_done");
                return;
            }
            service.xraySequence.compareAndSet(generation, 0L);
            service.traceStage("xray_start_failed");
            service.reportError(messageOf(result));
        } catch (Throwable error) {
            // An unexpected error ends the start like a failed one, unless it was superseded.
            service.xraySequence.compareAndSet(generation, 0L);
            service.traceStage("xray_start_error");
            if (!service.isStaleStop(generation)) {
                service.failStart();
            }
        }
    }

    /**
     * Starts the tunnel with the profile on the service's session manager (made when there is
     * none) for generation, which then owns the runner (xraySequence). Null when the generation
     * went stale, before or during the start; a tunnel started meanwhile is taken down again.
     * The selected apps are the stored selection; DNS and underlying networks are left to their
     * defaults.
     */
    public static StartResult establish(MyCoopVpnService service, XrayConfig config, long generation) {
        if (service.isStaleStop(generation)) {
            return null;
        }
        VpnSessionManager manager = service.proxy;
        if (manager == null) {
            manager = new VpnSessionManager(service);
            service.proxy = manager;
        }
        service.xraySequence.set(generation);
        StartResult result = VpnSessionManager.establishTunnel(manager, config, service.loadSelectedApps(), null, null, 20);
        if (service.isStaleStop(generation)) {
            if (service.xraySequence.compareAndSet(generation, 0L)) {
                manager.stopTunnel();
                if (service.proxy == manager) {
                    service.proxy = null;
                }
            }
            return null;
        }
        return result;
    }

    /** The user's text of a failed start. */
    public static String messageOf(StartResult result) {
        if (result instanceof StartFailure) {
            return ((StartFailure) result).message;
        }
        return "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN";
    }
}
