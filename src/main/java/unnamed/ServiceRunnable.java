package unnamed;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The service's two main-looper tasks (ReconnectCallback), kind chosen by the second argument:
 * <ul>
 * <li>0, cleanupTask: the traffic watch, posted on retryHandler 60 s after the last requested
 * state (requestState moves it back each time). It reads the app's traffic counters, which the
 * engines' sockets move while the tunnel carries traffic; when they stood still since the last
 * watch, the tunnel is checked (the olcRTC health check, or the Xray underlay), and the watch
 * comes again in 60 s while the service runs.</li>
 * <li>1, reconnectTask: the 45 s health tick that scheduleHealthCheck posts on mainHandler while
 * the wake lock is held: it renews the wake lock, starts the olcRTC health check when a whitelist
 * tunnel is up and idle, and posts the next tick.</li>
 * </ul>
 * Both run on the main thread, so their work that touches the network runs on threads they start.
 */
public final class ServiceRunnable implements Runnable {
    public final MyCoopVpnService service;
    public final int kind;

    public ServiceRunnable(MyCoopVpnService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        switch (this.kind) {
            case 0:
                watchTraffic(service);
                return;
            case 1:
                healthTick(service);
                return;
            default:
                throw new IllegalStateException("ServiceRunnable kind " + this.kind);
        }
    }

    private static void watchTraffic(MyCoopVpnService service) {
        if (service.stopped || !MyCoopVpnService.running) {
            return;
        }
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // A device without per-app counters (-1) gives nothing to compare.
        long bytes = rx < 0L || tx < 0L ? -1L : rx + tx;
        long now = SystemClock.elapsedRealtime();
        boolean idle;
        synchronized (service.cacheLock) {
            // cleanupStamp is the time of the last watch, startedAt the counter it read then; both
            // are 0 after a reset, so the first watch of a connection only records.
            idle = bytes >= 0L && service.cleanupStamp != 0L && bytes == service.startedAt;
            service.cleanupStamp = now;
            service.startedAt = bytes < 0L ? 0L : bytes;
        }
        if (idle) {
            service.appendDebugLog("traffic_watch=idle");
            if (service.olcrtcConfig != null) {
                if (!service.applying && !service.connecting) {
                    service.scheduleRestart();
                }
            } else if (service.xrayConfig != null) {
                service.evaluateUnderlay();
            }
        }
        service.retryHandler.removeCallbacks(service.cleanupTask);
        service.retryHandler.postDelayed(service.cleanupTask, 60000L);
    }

    private static void healthTick(MyCoopVpnService service) {
        // The tick is no longer posted: scheduleHealthCheck may post the next one.
        service.busy.set(false);
        if (service.stopped) {
            return;
        }
        WakeLockHolder holder = service.wakeLock();
        synchronized (holder) {
            if (holder.active) {
                holder.update();
            }
        }
        if (service.olcrtcConfig != null && !service.applying && !service.connecting) {
            service.scheduleRestart();
        }
        service.scheduleHealthCheck();
    }
}
