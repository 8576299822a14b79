package online.bravarix.mycoopvpn.vpn;

import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import unnamed.VpnSession;
import unnamed.ServerConfig;
import unnamed.TaskRunner;
import unnamed.ReconnectRequest;
import unnamed.ReconnectAttempt;
import unnamed.LazyFactory;
import unnamed.ServiceStarter;
import unnamed.LazyMode;
import unnamed.ServiceTask;
import unnamed.ConnectivityEvent;
import unnamed.VpnSettings;
import unnamed.LazyHolder;
import unnamed.ServiceState;

public final class MyCoopVpnService extends VpnService {

    public volatile boolean connecting;

    public volatile VpnSession session;

    public volatile boolean applying;

    public ReconnectRequest pendingReconnect;

    public volatile boolean stopping;

    public volatile long cleanupStamp;

    public long startedAt;

    public volatile boolean healthy;

    public volatile boolean active;

    public final LazyHolder lazyState = LazyFactory.create(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ServiceTask connectTask = new ServiceTask(this, 2);

    public final ServiceState diagnostics;

    public volatile VpnSettings networkSnapshot;

    public final Object stateLock;

    public final AtomicLong appliedVersion;

    public final Object cacheLock;

    /**
     * Sends a HEAD request through the local SOCKS proxy to the server's host.
     * The whole probe is limited to at most 15 seconds.
     */
    public static boolean isReachable(ServerConfig server, long timeoutMs) {
        long start = SystemClock.elapsedRealtime();
        // Negative timeouts count as zero, and the probe never runs past 15 seconds: timeoutMs
        // 40000 gives start + 15000, and timeoutMs -1 gives start, so the probe fails before
        // connecting.
        long deadline = Math.min(start + 15000L, (timeoutMs < 0L ? 0L : timeoutMs) + start);
        try {
            Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 10818));
            HttpsURLConnection connection = (HttpsURLConnection) new URL("https://" + server.host + "/").openConnection(proxy);
            connection.setRequestMethod("HEAD");
            connection.setUseCaches(false);
            try {
                long connectLeft = deadline - SystemClock.elapsedRealtime();
                // The time left is capped at Integer.MAX_VALUE. Once it runs out the probe returns
                // false rather than passing 0, which HttpURLConnection treats as no timeout.
                Integer connect = connectLeft <= 0L ? null : (int) (connectLeft > 2147483647L ? 2147483647L : connectLeft);
                if (connect == null) return false;
                connection.setConnectTimeout(connect);
                connection.connect();
                long readLeft = deadline - SystemClock.elapsedRealtime();
                Integer read = readLeft <= 0L ? null : (int) (readLeft > 2147483647L ? 2147483647L : readLeft);
                if (read == null) return false;
                connection.setReadTimeout(read);
                int responseCode = connection.getResponseCode();
                // Any HTTP status means the host answered through the proxy. Only a failure to get
                // a response yields false.
                return 100 <= responseCode && responseCode < 600;
            } finally {
                connection.disconnect();
            }
        } catch (Throwable ignored) {
            // Proxy, TLS, timeout and other errors all count as unreachable instead of
            // propagating.
            return false;
        }
    }

    /**
     * Starts a reconnect, or merges the request into the pending one while another reconnect is applying.
     * Bits of {@code defaultsMask} select default values for the matching arguments.
     */
    public static void scheduleReconnect(
            MyCoopVpnService service,
            long delayMs,
            String reason,
            ConnectivityEvent trigger,
            long changedAtMs,
            String logSuffix,
            int defaultsMask
    ) {
        long delay = (defaultsMask & 1) != 0 ? 60000L : delayMs;
        String reasonArg = (defaultsMask & 2) != 0 ? null : reason;
        ConnectivityEvent event = (defaultsMask & 4) != 0 ? ConnectivityEvent.Health : trigger;
        long changedAt = (defaultsMask & 8) != 0 ? service.networkSnapshot.changedAtMs : changedAtMs;
        String suffix = (defaultsMask & 0x10) != 0 ? null : logSuffix;
        VpnSession currentSession = service.session;
        // With no session, or during stop or connect, the request is dropped rather than queued.
        if (currentSession == null || service.stopping || service.connecting) return;
        synchronized (service.stateLock) {
            // Only one pending request is kept, and the reconnect that is applying picks it up
            // later.
            if (service.applying) {
                final ReconnectRequest merged = service.pendingReconnect;
                ReconnectRequest req = new ReconnectRequest(event, delay, changedAt, suffix);
                if (merged != null) {
                    // A network change keeps the pending request unless that one is an earlier network change.
                    if (event == ConnectivityEvent.NetworkChange
                            && (merged.trigger != ConnectivityEvent.NetworkChange || changedAt < merged.changedAtMs)) {
                        req = merged;
                    }
                    // The merged request keeps the longer delay.
                    req = new ReconnectRequest(req.trigger, Math.max(merged.delayMs, delay), req.changedAtMs, req.logSuffix);
                }
                service.pendingReconnect = req;
                return;
            }
            // The flag is set under stateLock so concurrent callers queue instead of starting a
            // second reconnect.
            service.applying = true;
        }

        synchronized (service.cacheLock) {
            service.cleanupStamp = 0L;
            service.startedAt = 0L;
        }
        service.cancelHealthCheck();
        ReconnectAttempt attempt = new ReconnectAttempt();
        AtomicLong version = service.appliedVersion;
        // Without a reason the generation is new: version 5 gives 6. With a reason the current
        // generation is reused: 5 stays 5.
        attempt.generation = reasonArg == null ? version.incrementAndGet() : version.get();
        // Recovery runs off the caller's thread against the session read before the checks.
        TaskRunner.startThread("MyCoopOlcrtcReconnect", () -> runOlcrtcRecovery(delay, service, attempt, reasonArg, currentSession));
    }

}
