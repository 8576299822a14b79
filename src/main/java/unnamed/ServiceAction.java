package unnamed;

import android.net.Network;

import java.util.ArrayList;
import java.util.List;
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
 * Kind 21 handles a batch of network callback events (execute): it rebuilds the network snapshot
 * and reacts to what changed.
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

    public ServiceAction(int kind, MyCoopVpnService service) {
        this(service, kind);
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

    /**
     * Kind 21: a batch of events from the network callback. Only events of the current callback
     * generation count; the snapshot built from them is dropped when the generation moved on
     * meanwhile. A newer snapshot leads on: a reconnect when the bound underlay went away (or was
     * lost by an event), else the underlay re-selected in place; in Xray mode an engine handover
     * when the default network changed; the underlay evaluation; and in auto mode a transport
     * check.
     */
    public final void execute(List batch) {
        MyCoopVpnService service = this.service;
        if (this.kind != 21) {
            throw new IllegalStateException("ServiceAction kind " + this.kind);
        }
        CallbackRegistration registration = service.lock;
        long generation;
        synchronized (registration.lock) {
            generation = registration.generation;
        }
        ArrayList events = new ArrayList();
        for (Object item : batch) {
            TaggedNetwork tagged = (TaggedNetwork) item;
            if (tagged.generation == generation) {
                events.add(tagged);
            }
        }
        if (events.isEmpty()) {
            return;
        }
        NetworkSnapshot previous = service.networkSnapshot;
        NetworkSnapshot snapshot = service.snapshotBuilder.build(events);
        synchronized (registration.lock) {
            if (registration.generation != generation) {
                return;
            }
            service.cachedSnapshot = null;
            service.cachedSnapshotAt = 0L;
            service.networkSnapshot = snapshot;
        }
        if (snapshot.generation <= previous.generation) {
            return;
        }
        String activeKey = service.activeNetworkKey;
        // An event that removed the bound underlay, or a snapshot where it is no longer usable
        // although it was before.
        boolean activeRemoved = false;
        if (activeKey != null) {
            for (Object item : events) {
                TaggedNetwork tagged = (TaggedNetwork) item;
                if (tagged.removed && MyCoopVpnService.networkKey(tagged.network).equals(activeKey)) {
                    activeRemoved = true;
                    break;
                }
            }
        }
        boolean activeLost = activeKey != null && isUsable(previous, activeKey) && !isUsable(snapshot, activeKey);
        if (!activeRemoved && !activeLost) {
            ActiveNetwork selection = service.selectUpstreamRoute(false);
            if (selection != null && selection.network != null) {
                service.handleNetworkChange(selection.network);
            }
        } else {
            if (service.olcrtcConfig != null && service.proxy != null) {
                service.clearUnderlyingNetworks();
            }
            MyCoopVpnService.reconnect(service, 0L, null, ConnectivityEvent.UnderlayGap, 0L, null, 27);
        }
        xrayHandover(service, snapshot);
        boolean startUnderlayState = false;
        synchronized (service.ioLock) {
            if (!service.profileLoaded) {
                service.profileLoaded = true;
                startUnderlayState = true;
            }
        }
        if (startUnderlayState) {
            TaskRunner.start("MyCoopUnderlayState", new ServiceStarter(service, 8));
        }
        if (service.isAutoTransport(new PreferenceStore(service)) && !service.healthy) {
            boolean startCheck = false;
            synchronized (service.ioLock) {
                if (!service.paused) {
                    service.paused = true;
                    startCheck = true;
                }
            }
            if (startCheck) {
                TaskRunner.start("MyCoopAutoNetworkChange", new ServiceStarter(service, 7));
            }
        }
    }

    /**
     * On the Xray path (an Xray config and no olcRTC one, not stopped, no transport switch or
     * underlay recovery under way) a new default network restarts the engine on it. The first
     * default network seen only becomes the baseline.
     */
    private static void xrayHandover(MyCoopVpnService service, NetworkSnapshot snapshot) {
        XrayConfig xrayConfig = service.xrayConfig;
        NetworkEntry primary = snapshot.defaultEntry;
        String key = primary != null && primary.network != null ? MyCoopVpnService.networkKey((Network) primary.network) : null;
        if (xrayConfig == null || service.olcrtcConfig != null || service.stopped || service.healthy || service.keepAlive
                || key == null) {
            return;
        }
        String baseline = service.currentProfileId;
        if (baseline == null) {
            service.currentProfileId = key;
            return;
        }
        if (baseline.equals(key)) {
            return;
        }
        long id = 0L;
        boolean start = false;
        synchronized (service.networkLock) {
            if (!service.restarting) {
                service.restarting = true;
                id = service.eventCounter.incrementAndGet();
                start = true;
            }
        }
        if (start) {
            TaskRunner.start("MyCoopXrayHandover", new XrayHandover(service, id, xrayConfig, key));
        }
    }

    private static boolean isUsable(NetworkSnapshot snapshot, String key) {
        for (Object item : snapshot.networks) {
            NetworkEntry entry = (NetworkEntry) item;
            if (entry.network != null && MyCoopVpnService.networkKey((Network) entry.network).equals(key) && entry.isUsable()) {
                return true;
            }
        }
        return false;
    }
}
