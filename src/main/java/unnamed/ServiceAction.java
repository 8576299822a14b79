package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Service actions merged under one name, kind chosen by the int argument. Kinds 2, 5 and 6 are
 * thread bodies (run):
 * <ul>
 * <li>2, MyCoopOlcrtcUnbind: drops the process network binding off the main thread;</li>
 * <li>5, MyCoopAutoTransport: the auto-transport loop, a transport check every 60 s while the
 * service runs a tunnel in auto mode (it ends by clearing autoTransportRunning);</li>
 * <li>6, MyCoopOlcrtcHealth: the olcRTC health check behind the jobScope gate: the first check of
 * a start generation starts the watch of its physical network (carrier watch); later ones (the
 * 45 s tick asks for them) check that the olcRTC SOCKS path still reaches a probe host and ask
 * for a reconnect when none answers. A check asked for meanwhile runs right after.</li>
 * </ul>
 */
public final class ServiceAction implements Runnable {
    // The start generation whose first health check has run (the service is one per process).
    private static final AtomicLong WATCHED_GENERATION = new AtomicLong(0L);

    public final MyCoopVpnService service;
    public final int kind;

    public ServiceAction(MyCoopVpnService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        switch (this.kind) {
            case 2:
                service.clearNetworkBinding();
                return;
            case 5:
                autoTransportLoop(service);
                return;
            case 6:
                healthCheck(service);
                return;
            default:
                throw new IllegalStateException("ServiceAction kind " + this.kind);
        }
    }

    private static void autoTransportLoop(MyCoopVpnService service) {
        try {
            while (true) {
                Thread.sleep(60000L);
                if (service.stopped || !service.isAutoTransport(new PreferenceStore(service))
                        || service.olcrtcConfig == null && service.xrayConfig == null) {
                    return;
                }
                try {
                    service.checkConnection();
                } catch (Throwable error) {
                    service.appendDebugLog("auto_transport_check=failed");
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            service.autoTransportRunning = false;
        }
    }

    private static void healthCheck(MyCoopVpnService service) {
        try {
            while (true) {
                long generation = service.appliedVersion.get();
                if (service.isActiveGeneration(generation) && !service.connecting && !service.applying) {
                    long watched = WATCHED_GENERATION.getAndSet(generation);
                    if (watched != generation) {
                        // The first check of a start generation: its connect has just proved the
                        // path, so only the carrier watch starts (one per generation; it ends when
                        // the generation does).
                        service.startCarrierWatch(generation);
                    } else if (!pathReachable(service, generation) && service.isActiveGeneration(generation)
                            && !service.applying) {
                        service.appendDebugLog("olcrtc_health=unreachable");
                        MyCoopVpnService.scheduleReconnect(service, 0L, null, ConnectivityEvent.Health, 0L, "health", 15);
                    }
                }
                JobGate gate = service.jobScope;
                synchronized (gate) {
                    if (!gate.pending) {
                        gate.running = false;
                        return;
                    }
                    gate.pending = false;
                }
            }
        } catch (Throwable error) {
            JobGate gate = service.jobScope;
            synchronized (gate) {
                gate.running = false;
                gate.pending = false;
            }
            service.appendDebugLog("olcrtc_health=error");
        }
    }

    /** Whether one of the probe hosts answers through the olcRTC SOCKS proxy (15 s each at most). */
    private static boolean pathReachable(MyCoopVpnService service, long generation) {
        return assessPath(service, generation).health != HealthStatus.Unreachable;
    }

    /**
     * The olcRTC path's health: the probe hosts in order until one answers (a generation that
     * ended meanwhile counts as healthy, unprobed), with the probes made and those that answered.
     */
    private static HealthAssessment assessPath(MyCoopVpnService service, long generation) {
        int attempted = 0;
        for (Object host : MyCoopVpnService.FALLBACK_PROBE_HOSTS) {
            if (!service.isActiveGeneration(generation)) {
                return new HealthAssessment(HealthStatus.Healthy, 0, attempted);
            }
            attempted++;
            if (MyCoopVpnService.isReachable((ServerConfig) host, 15000L)) {
                return new HealthAssessment(HealthStatus.Healthy, 1, attempted);
            }
        }
        return new HealthAssessment(HealthStatus.Unreachable, 0, attempted);
    }
}
