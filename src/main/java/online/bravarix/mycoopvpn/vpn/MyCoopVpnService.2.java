package online.bravarix.mycoopvpn.vpn;

import android.net.Network;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import unnamed.CandidateSelection;
import unnamed.ComposeUtilsKt;
import unnamed.ConnectionStatus;
import unnamed.ConnectionStore;
import unnamed.Coroutines;
import unnamed.GenerationLock;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.NamedThreadFactory;
import unnamed.NetworkMonitor;
import unnamed.PreferenceStore;
import unnamed.ReconnectAttempt;
import unnamed.ReconnectRequest;
import unnamed.RecoveryWait;
import unnamed.ResultKeys;
import unnamed.RetryBudget;
import unnamed.RetryOutcome;
import unnamed.ServiceSnapshot;
import unnamed.ServiceStarter;
import unnamed.ServiceState;
import unnamed.ServiceTask;
import unnamed.StartFailure;
import unnamed.StartResult;
import unnamed.StringUtils;
import unnamed.Threads;
import unnamed.TunnelHandle;
import unnamed.UnexpectedResultException;
import unnamed.VpnSession;
import unnamed.VpnSessionManager;
import unnamed.VpnSettings;
import unnamed.XrayConfig;
import unnamed.ag2;
import unnamed.rr;

/**
 * VPN service whose recovery code acts only while stopped is false, olcrtcConfig is set and
 * xrayConfig is null. Other threads can change all three at any time, so every follow-up below
 * re-reads them instead of trusting an earlier check.
 */
public final class MyCoopVpnService extends VpnService {
    /**
     * Action strings grouped as pending actions. Membership is tested by exact string match, so
     * each entry must equal the action sent with the intent.
     */
    public static final Set pendingActions = ComposeUtilsKt.setOf(new String[]{"online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING",
            "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"});
    /**
     * Probe URLs in order: the backend health endpoint first, then a public generate_204 endpoint,
     * which answers 204 with an empty body when the network reaches the internet.
     */
    public static final List healthCheckUrls = rr.K(new String[]{"https://api.backend.example/api/v1/health",
            "https://www.google.com/generate_204"});
    /**
     * These flags are volatile so a write on a worker thread is seen by the main-thread handlers
     * without locking. A check followed by a write is still not atomic as a pair.
     */
    public volatile boolean connecting;
    public volatile boolean connected;
    /**
     * olcrtcConfig set together with xrayConfig null is the precondition for every recovery step.
     * It is re-read after each sleep or blocking call, because the other configuration can be set
     * in the meantime.
     */
    public volatile VpnSession olcrtcConfig;
    public volatile XrayConfig xrayConfig;
    public volatile boolean applying;
    /**
     * In this method pendingRequest is read and cleared only inside synchronized(stateLock),
     * together with the write to applying.
     */
    public ReconnectRequest pendingRequest;
    public volatile boolean stopped;
    public volatile boolean usingFallbackProfile;
    /**
     * Compared with the current network's key at every exit; a difference leads to
     * reconnect$default when no queued request is replayed. It also seeds previousKey at the start
     * of a recovery.
     */
    public volatile String lastNetworkKey;
    public long startedAt;
    public volatile boolean autoRecover;
    public volatile boolean foregroundStarted;
    public volatile boolean networkCallbackRegistered;
    public VpnSessionManager proxy;
    public TunnelHandle activeTunnel;
    public long lastRecoveryAt;
    public final LazyHolder lazyDelegate = rr.H(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    /**
     * Separate from mainHandler although both run on the main looper, so callbacks posted to one
     * can be removed without cancelling the other's.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask watchdogTask = new ServiceTask(this, 2);
    public final AtomicBoolean restartScheduled = new AtomicBoolean(false);
    public final ServiceTask restartTask = new ServiceTask(this, 4);
    /**
     * Incremented each time a recovery gives up into the offline wait; failureStreak is zeroed at
     * the same moment.
     */
    public final AtomicLong offlineWaits = new AtomicLong(0L);
    public final AtomicLong failureStreak = new AtomicLong(0L);
    public final GenerationLock generationLock = new GenerationLock(1);
    /**
     * Single-thread executors run their tasks one at a time in submission order, so work on
     * executor never overlaps itself. diagnosticsExecutor has its own thread and does not queue
     * behind it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ExecutorService diagnosticsExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final NetworkMonitor networkMonitor;
    /**
     * Recovery replaces lastKeyPoolStats while holding this object's monitor.
     */
    public final ServiceState diagnostics;
    public volatile VpnSettings networkSnapshot;
    /**
     * Guards the pair applying and pendingRequest; recovery exits clear the first and take the
     * second inside one synchronized block.
     */
    public final Object stateLock;
    public final ConnectionStore connectionStore;
    /**
     * Each incrementAndGet hands out a new, larger generation. A recovery stores one in
     * attempt.generation and passes it to isStaleStart before each step.
     */
    public final AtomicLong generationCounter;
    /**
     * The list reference is volatile, and each retry round reads it once into a local. The round
     * then works on one list even if the field is replaced while it runs.
     */
    public volatile List candidateSessions;
    public final Object notificationLock;
    public String statusMessage;

    // Restarts the whitelist mode after a network change: waits for a usable network, retries the
    // candidate profiles until the deadline and then applies a reconnect request queued meanwhile.
    public static final ag2 recoverOlcrtc(long timeoutMs, MyCoopVpnService service, ReconnectAttempt attempt,
            String restartKey, VpnSession session) {
        // The inner code catches each step's Throwable only to pick a failure exit. That exit runs
        // the follow-up logic and then rethrows the same Throwable.
        try {
            String expectedKey = restartKey;
            // elapsedRealtime is monotonic and keeps counting during deep sleep, so the deadline
            // and the 60 s window are not moved by wall-clock changes. Example: timeoutMs 90 000
            // started at 1 000 000 gives deadline 1 090 000.
            long startTime = SystemClock.elapsedRealtime();
            long deadline = startTime + timeoutMs;
            // Starts as the key recorded before recovery began and is replaced by the key of each
            // network a failed round used.
            String previousKey = service.lastNetworkKey;
            // Used as the delay only where a reconnect is forced with nothing queued; everywhere
            // else pending is checked to be non-null first.
            long fallbackDelayMs = 60000L;
            // 1 means a failure exit with nothing else to do hands the current network to
            // handleNetworkChange. Most failure exits set it to 0, after which the tail only
            // reconnects on a key change.
            int followNetworkOnError = 1;
            // Set on the first round and when the kept network is lost. A failure tail that sees
            // it set schedules a reconnect whether or not a request was queued, as long as this
            // mode is still active.
            boolean forceReconnect = false;
            String currentKey = null;
            Throwable error;
            int pendingApplied;
            boolean succeeded;
            // Each labeled block below is a separate failure exit. A break to one of these labels
            // skips the rest of the attempt and runs the statements after that label's closing
            // brace. Those statements set followNetworkOnError, pendingApplied, succeeded and
            // forceReconnect to the values the shared failure tail at the end of the method reads.
            // Moving a label or one of the assignments after its brace changes which follow-up the
            // tail schedules for that error.
            failed: {
                failedNotConnected: {
                    failedNoFollowUp: {
                        failedEarly: {
                            staleAtStart: {
                                failedNoRetry: {
                                    failedInLoop: {
                                        failedResetAll: {
                                            ConnectionStatus heldNetwork;
                                            heldNetworkChecked: {
                                                try {
                                                    // A newer recovery may have started before this one
                                                    // ran. In that case this one returns at once,
                                                    // without touching the tunnel, after releasing
                                                    // applying and handling any queued request.
                                                    if (service.isStaleStart(attempt.generation)) {
                                                        break staleAtStart;
                                                    }
                                                    // Without a restart key there is no network to hold
                                                    // on to. heldNetwork stays null and recovery goes
                                                    // straight to the tear-down and wait below.
                                                    if (restartKey == null) {
                                                        heldNetwork = null;
                                                        break heldNetworkChecked;
                                                    }
                                                } catch (Throwable caught) {
                                                    error = caught;
                                                    break failedResetAll;
                                                }
                                                ag2 result;
                                                staleAfterSettle: {
                                                    String networkKeyNow;
                                                    String transport;
                                                    try {
                                                        // This sleep gives the network change time to settle
                                                        // before the current network is compared with
                                                        // restartKey. Because it has already happened, the 3
                                                        // s sleep before the retry loop is skipped when
                                                        // restartKey is set. An interrupt here takes the
                                                        // failedEarly exit.
                                                        Thread.sleep(3000L);
                                                        // If the attempt went stale or the profile was
                                                        // cleared during the sleep, it releases and returns
                                                        // without starting the retry loop.
                                                        if (service.isStaleStart(attempt.generation) || service.olcrtcConfig == null) {
                                                            result = ag2.a;
                                                            break staleAfterSettle;
                                                        }
                                                        heldNetwork = currentNetworkOf(service);
                                                        Network network;
                                                        // Key and transport stay null when there is no
                                                        // current network, which makes the held-network test
                                                        // below fail.
                                                        if (heldNetwork != null && (network = heldNetwork.getNetwork()) != null) {
                                                            networkKeyNow = networkKey(network);
                                                        } else {
                                                            networkKeyNow = null;
                                                        }
                                                        transport = heldNetwork != null ? heldNetwork.transport : null;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedEarly;
                                                    }
                                                    boolean isWifi;
                                                    try {
                                                        isWifi = rr.f(transport, "wifi");
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedNoFollowUp;
                                                    }
                                                    int validated;
                                                    int nameBlank;
                                                    try {
                                                        if (heldNetwork != null && heldNetwork.validated) {
                                                            validated = 1;
                                                        } else {
                                                            validated = 0;
                                                        }
                                                        String name;
                                                        if (heldNetwork != null) {
                                                            name = heldNetwork.name;
                                                        } else {
                                                            name = null;
                                                        }
                                                        // A null or blank name counts as no name.
                                                        if (name != null && !StringUtils.isBlank(name)) {
                                                            nameBlank = 0;
                                                        } else {
                                                            nameBlank = 1;
                                                        }
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        followNetworkOnError = 0;
                                                        pendingApplied = 0;
                                                        succeeded = false;
                                                        break failed;
                                                    }
                                                    boolean sameKey;
                                                    try {
                                                        sameKey = rr.f(networkKeyNow, restartKey);
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedNoFollowUp;
                                                    }
                                                    // The network is kept only when sameKey, isWifi, a
                                                    // non-blank name and validated all hold. Any other
                                                    // outcome ends this recovery without a retry loop:
                                                    // the exit below passes whatever network is now
                                                    // current to handleNetworkChange, unless a queued
                                                    // request is replayed instead.
                                                    if (sameKey && isWifi && nameBlank == 0 && validated != 0 && (!isWifi || validated != 0)) {
                                                        try {
                                                            // This attempt takes a fresh generation here. From
                                                            // now on it is checked against a value that no
                                                            // recovery started earlier holds, so this recovery
                                                            // carries on as the newest one.
                                                            attempt.generation = service.generationCounter.incrementAndGet();
                                                            break heldNetworkChecked;
                                                        } catch (Throwable caught) {
                                                            error = caught;
                                                            followNetworkOnError = 0;
                                                            pendingApplied = 0;
                                                            succeeded = false;
                                                            break failed;
                                                        }
                                                    }
                                                    // The held-network test failed, so no retry loop
                                                    // runs. The exit below releases applying, replays a
                                                    // queued request when shouldApply allows it, and
                                                    // otherwise passes the current network to
                                                    // handleNetworkChange.
                                                    pendingApplied = 0;
                                                    ag2 done;
                                                    try {
                                                        done = ag2.a;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedNotConnected;
                                                    }
                                                    ReconnectRequest pending;
                                                    // Clearing applying and taking pendingRequest inside
                                                    // one synchronized block keeps a request queued by
                                                    // another thread from arriving between the read and
                                                    // the clear. It is either taken here or left for the
                                                    // next operation. Each return of this method, and
                                                    // the failure tail, go through a block of this shape
                                                    // before deciding on a follow-up.
                                                    synchronized (service.stateLock) {
                                                        service.applying = false;
                                                        pending = service.pendingRequest;
                                                        service.pendingRequest = null;
                                                    }
                                                    VpnSettings settings = service.networkSnapshot;
                                                    ConnectionStatus status = currentNetworkOf(service);
                                                    if (status != null) {
                                                        Network network = status.getNetwork();
                                                        if (network != null) {
                                                            currentKey = networkKey(network);
                                                        }
                                                    }
                                                    // A queued request takes priority over the generic
                                                    // follow-up. It is replayed with its own delay when
                                                    // shouldApply accepts it for the current key and
                                                    // lastNetworkKey and this mode is still active.
                                                    // false is passed as the success flag because
                                                    // nothing connected.
                                                    if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.lastNetworkKey)
                                                            && !service.stopped && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                        reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                        return done;
                                                    }
                                                    if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null) {
                                                        ConnectionStatus latest = currentNetworkOf(service);
                                                        if (latest != null) {
                                                            Network network = latest.getNetwork();
                                                            if (network != null) {
                                                                service.handleNetworkChange(network);
                                                                return done;
                                                            }
                                                        }
                                                    } else if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null
                                                            && currentKey != null && !rr.f(currentKey, service.lastNetworkKey)) {
                                                        reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                    }
                                                    return done;
                                                }
                                                ReconnectRequest pending;
                                                synchronized (service.stateLock) {
                                                    service.applying = false;
                                                    pending = service.pendingRequest;
                                                    service.pendingRequest = null;
                                                }
                                                VpnSettings settings = service.networkSnapshot;
                                                ConnectionStatus status = currentNetworkOf(service);
                                                if (status != null) {
                                                    Network network = status.getNetwork();
                                                    if (network != null) {
                                                        currentKey = networkKey(network);
                                                    }
                                                }
                                                if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.lastNetworkKey) && !service.stopped
                                                        && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                    return result;
                                                }
                                                // Reached when the attempt went stale during the
                                                // settle sleep. Unlike the exit above, a key change
                                                // here leads to reconnect$default rather than to
                                                // handleNetworkChange.
                                                if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                                        && !rr.f(currentKey, service.lastNetworkKey)) {
                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                }
                                                return result;
                                            }
                                            staleBeforeLoop: {
                                                initialSleep: {
                                                    try {
                                                        boolean wasConnected = service.connected;
                                                        int hasProxy = service.proxy != null ? 1 : 0;
                                                        // If the tunnel was connected and a session manager
                                                        // exists, both are kept while a new network is
                                                        // found. Otherwise the connection is reset and proxy
                                                        // dropped, so the next successful round builds them
                                                        // fresh. wasConnected is read before any reset
                                                        // happens.
                                                        int keepTunnel = wasConnected && hasProxy != 0 ? 1 : 0;
                                                        // The status and the foreground notification are
                                                        // posted before any blocking work, so the wait is
                                                        // visible at once. Every startForeground call here
                                                        // uses id 1001, so each call replaces the previous
                                                        // notification instead of adding one.
                                                        service.publishStatus("reconnecting",
                                                                "\u0416\u0434\u0451\u043c \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u0443\u044e \u0441\u0435\u0442\u044c \u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438",
                                                                false);
                                                        service.startForeground(1001,
                                                                service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438: \u0436\u0434\u0451\u043c \u0441\u0435\u0442\u044c"));
                                                        if (keepTunnel == 0) {
                                                            service.resetConnection();
                                                            service.proxy = null;
                                                        }
                                                        service.unbindNetwork();
                                                        if (service.isStaleStart(attempt.generation)) {
                                                            break staleBeforeLoop;
                                                        }
                                                        // restartKey being set means the 3 s settle sleep
                                                        // already ran before the held-network test, so the
                                                        // second sleep is skipped.
                                                        if (restartKey != null) {
                                                            break initialSleep;
                                                        }
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedResetAll;
                                                    }
                                                    try {
                                                        Thread.sleep(3000L);
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedEarly;
                                                    }
                                                }
                                                loopSkipped: {
                                                    VpnSession config;
                                                    try {
                                                        if (service.isStaleStart(attempt.generation)) {
                                                            break loopSkipped;
                                                        }
                                                        config = service.olcrtcConfig;
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        break failedResetAll;
                                                    }
                                                    // With no profile there is nothing to retry, so the
                                                    // method releases and returns through the exit after
                                                    // loopSkipped.
                                                    if (config != null) {
                                                        int attempts = 0;
                                                        int failures = 0;
                                                        boolean exhausted = false;
                                                        // Counts failed rounds that ended in a pause and a
                                                        // retry; at 2 or more, the status text switches to
                                                        // its second variant.
                                                        int blockedRounds = 0;
                                                        // This is -1 until the first usable network is
                                                        // found. It then holds the milliseconds from
                                                        // startTime to that moment, for example 7 400 when
                                                        // the network appeared 7.4 s after the method began.
                                                        long timeToNetworkMs = -1L;
                                                        while (true) {
                                                            networkLost: {
                                                                deadlineReached: {
                                                                    loopStopped: {
                                                                        long now;
                                                                        try {
                                                                            // Checked at the top of every iteration, including
                                                                            // those entered through continue.
                                                                            if (service.isStaleStart(attempt.generation) || service.olcrtcConfig == null) {
                                                                                break loopStopped;
                                                                            }
                                                                            now = SystemClock.elapsedRealtime();
                                                                        } catch (Throwable caught) {
                                                                            error = caught;
                                                                            pendingApplied = 0;
                                                                            // This unlabeled break leaves the while loop, not
                                                                            // one of the labeled blocks. Control then reaches
                                                                            // the break failedInLoop after the loop, so the
                                                                            // error is rethrown after the failure tail has
                                                                            // cleared followNetworkOnError and forceReconnect.
                                                                            // The other unlabeled breaks in the loop take the
                                                                            // same route.
                                                                            break;
                                                                        }
                                                                        // The retry body runs only while attempts is below 2
                                                                        // and less than 60 s have passed since startTime,
                                                                        // and startTime includes the 3 s settle sleep. Once
                                                                        // either limit is reached, control falls out of the
                                                                        // labeled blocks to the offline tail, even when the
                                                                        // caller's deadline is later. Example: with
                                                                        // timeoutMs 120 000 and every round failing,
                                                                        // retrying stops at about the 60 s mark and the
                                                                        // remaining 60 s are handed to the background wait.
                                                                        if (attempts < 2 && now - startTime
                                                                                < 60000L) {
                                                                            // Only a recovery that kept a network at the start
                                                                            // revalidates it, once per iteration. If that
                                                                            // network no longer passes the same tests as at the
                                                                            // start, the round is skipped. forceReconnect is set
                                                                            // and networkLost leads to a scheduled reconnect
                                                                            // rather than to the offline wait.
                                                                            if (heldNetwork != null) {
                                                                                try {
                                                                                    heldNetwork = currentNetworkOf(service);
                                                                                    if (heldNetwork != null) {
                                                                                        String wantedKey = restartKey == null ? "" : expectedKey;
                                                                                        String heldKey = networkKey(heldNetwork.getNetwork());
                                                                                        boolean onWifi = rr.f(heldNetwork.transport, "wifi");
                                                                                        boolean isValidated = heldNetwork.validated;
                                                                                        boolean noName = StringUtils.isBlank(heldNetwork.name);
                                                                                        if (!rr.f(heldKey, wantedKey) || !onWifi || noName || !isValidated || onWifi && !isValidated) {
                                                                                            heldNetwork = null;
                                                                                        }
                                                                                    } else {
                                                                                        heldNetwork = null;
                                                                                    }
                                                                                    if (heldNetwork == null) {
                                                                                        pendingApplied = 0;
                                                                                        forceReconnect = true;
                                                                                        break networkLost;
                                                                                    }
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    followNetworkOnError = 0;
                                                                                    pendingApplied = 0;
                                                                                    succeeded = false;
                                                                                    break failed;
                                                                                }
                                                                            }
                                                                            ConnectionStatus usable;
                                                                            boolean stale;
                                                                            try {
                                                                                // awaitUsableNetwork may block, so staleness is read
                                                                                // again right after it returns. A null result is
                                                                                // treated below as "no network yet", and the
                                                                                // deadline decides whether to wait again.
                                                                                usable = service.awaitUsableNetwork(attempt.generation, deadline, previousKey);
                                                                                stale = service.isStaleStart(attempt.generation);
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                pendingApplied = 0;
                                                                                break;
                                                                            }
                                                                            if (stale) {
                                                                                ag2 done;
                                                                                try {
                                                                                    done = ag2.a;
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break failedNoFollowUp;
                                                                                }
                                                                                ReconnectRequest pending;
                                                                                synchronized (service.stateLock) {
                                                                                    service.applying = false;
                                                                                    pending = service.pendingRequest;
                                                                                    service.pendingRequest = null;
                                                                                }
                                                                                VpnSettings settings = service.networkSnapshot;
                                                                                ConnectionStatus status = currentNetworkOf(service);
                                                                                if (status != null) {
                                                                                    Network network = status.getNetwork();
                                                                                    if (network != null) {
                                                                                        currentKey = networkKey(network);
                                                                                    }
                                                                                }
                                                                                if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                        service.lastNetworkKey) && !service.stopped
                                                                                        && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null)) {
                                                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                            null, 0L, null, 30);
                                                                                    return done;
                                                                                }
                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null && currentKey != null
                                                                                        && !rr.f(currentKey, service.lastNetworkKey)) {
                                                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                }
                                                                                return done;
                                                                            }
                                                                            try {
                                                                                // No network yet and time is left: the status is
                                                                                // refreshed and the loop starts again. This does not
                                                                                // use up a round, since attempts only grows when a
                                                                                // round starts, but the 60 s window keeps running.
                                                                                if (usable == null) {
                                                                                    if (SystemClock.elapsedRealtime() < deadline) {
                                                                                        service.publishStatus("reconnecting",
                                                                                                "\u041c\u043e\u0431\u0438\u043b\u044c\u043d\u0430\u044f \u0441\u0435\u0442\u044c \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u044f\u0432\u0438\u043b\u0430\u0441\u044c. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0435\u043c \u0436\u0434\u0430\u0442\u044c.",
                                                                                                false);
                                                                                        service.startForeground(1001,
                                                                                                service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438: \u0436\u0434\u0451\u043c \u0441\u0435\u0442\u044c"));
                                                                                        continue;
                                                                                    }
                                                                                    // The deadline passed without any network, so the
                                                                                    // loop leaves through deadlineReached to the offline
                                                                                    // wait.
                                                                                    pendingApplied = 0;
                                                                                    break deadlineReached;
                                                                                }
                                                                                // Recorded only once, for the first network found;
                                                                                // later rounds keep the first value.
                                                                                if (timeToNetworkMs < 0L) {
                                                                                    timeToNetworkMs = SystemClock.elapsedRealtime()
                                                                                            - startTime;
                                                                                }
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                break failedEarly;
                                                                            }
                                                                            staleAfterUnbind: {
                                                                                boolean staleAfterPause;
                                                                                try {
                                                                                    service.publishStatus("reconnecting",
                                                                                            blockedRounds >= 2
                                                                                            ? "\u041c\u043e\u0431\u0438\u043b\u044c\u043d\u0430\u044f \u0441\u0435\u0442\u044c \u043d\u0435 \u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430\u0435\u0442 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438. \u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0435\u0442 \u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438."
                                                                                            : "\u041f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043f\u043e\u0441\u043b\u0435 \u0441\u043c\u0435\u043d\u044b \u0441\u0435\u0442\u0438",
                                                                                            false);
                                                                                    service.startForeground(1001,
                                                                                            service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438: \u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435"));
                                                                                    // The network binding is dropped and the thread
                                                                                    // pauses 250 ms before the profiles are tried.
                                                                                    // Staleness is checked again after the pause,
                                                                                    // because a newer recovery can start during it.
                                                                                    service.unbindNetwork();
                                                                                    if (service.isStaleStart(attempt.generation)) {
                                                                                        break staleAfterUnbind;
                                                                                    }
                                                                                    Thread.sleep(250L);
                                                                                    staleAfterPause = service.isStaleStart(attempt.generation);
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break failedResetAll;
                                                                                }
                                                                                if (staleAfterPause) {
                                                                                    followNetworkOnError = 0;
                                                                                    pendingApplied = 0;
                                                                                    ag2 done;
                                                                                    try {
                                                                                        done = ag2.a;
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        succeeded = false;
                                                                                        break failed;
                                                                                    }
                                                                                    ReconnectRequest pending;
                                                                                    synchronized (service.stateLock) {
                                                                                        service.applying = false;
                                                                                        pending = service.pendingRequest;
                                                                                        service.pendingRequest = null;
                                                                                    }
                                                                                    VpnSettings settings = service.networkSnapshot;
                                                                                    ConnectionStatus status = currentNetworkOf(service);
                                                                                    if (status != null) {
                                                                                        Network network = status.getNetwork();
                                                                                        if (network != null) {
                                                                                            currentKey = networkKey(network);
                                                                                        }
                                                                                    }
                                                                                    if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                            service.lastNetworkKey) && !service.stopped
                                                                                            && service.olcrtcConfig != null
                                                                                            && service.xrayConfig == null)) {
                                                                                        reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                null, 0L, null, 30);
                                                                                        return done;
                                                                                    }
                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                            && service.xrayConfig == null && currentKey != null
                                                                                            && !rr.f(currentKey, service.lastNetworkKey)) {
                                                                                        reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                    }
                                                                                    return done;
                                                                                }
                                                                                // The first round is always forced, whether or not a
                                                                                // network was kept.
                                                                                if (attempts == 0) {
                                                                                    forceReconnect = true;
                                                                                }
                                                                                Long shortDeadline;
                                                                                // A forced round gets shortDeadline = deadline - 15
                                                                                // 750 ms. It is passed to runRetryRound and also
                                                                                // caps the round's own deadline. Example: a deadline
                                                                                // 90 000 ms after start gives a cap 74 250 ms after
                                                                                // start.
                                                                                if (forceReconnect) {
                                                                                    followNetworkOnError = 0;
                                                                                    pendingApplied = 0;
                                                                                    try {
                                                                                        shortDeadline = deadline - 15750L;
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        forceReconnect = false;
                                                                                        succeeded = false;
                                                                                        break failed;
                                                                                    }
                                                                                } else {
                                                                                    shortDeadline = null;
                                                                                }
                                                                                pendingApplied = 0;
                                                                                long roundStart;
                                                                                try {
                                                                                    roundStart = SystemClock.elapsedRealtime();
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                long roundDeadline;
                                                                                long cap;
                                                                                try {
                                                                                    // Time left is clamped at 0, so a round that starts
                                                                                    // after the deadline gets a zero budget rather than
                                                                                    // a negative one.
                                                                                    long remaining = deadline - roundStart;
                                                                                    if (remaining < 0L) {
                                                                                        remaining = 0L;
                                                                                    }
                                                                                    // the first round gets at most 16 s
                                                                                    if (attempts == 0) {
                                                                                        remaining = Math.min(16000L, remaining);
                                                                                    }
                                                                                    // Example: deadline 90 000 ms after start, first
                                                                                    // round starting at 5 000 ms. remaining is 85 000
                                                                                    // and is cut to 16 000, so roundDeadline is 21 000.
                                                                                    // The forced cap is 74 250, so attemptDeadline is 21
                                                                                    // 000. A second round starting at 40 000 gets
                                                                                    // roundDeadline 90 000 with no cap.
                                                                                    roundDeadline = roundStart + remaining;
                                                                                    cap = shortDeadline != null ? shortDeadline.longValue()
                                                                                            : Long.MAX_VALUE;
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    succeeded = false;
                                                                                    followNetworkOnError = 0;
                                                                                    forceReconnect = false;
                                                                                    break failed;
                                                                                }
                                                                                RetryBudget budget;
                                                                                boolean noCandidates;
                                                                                long attemptDeadline;
                                                                                List candidates;
                                                                                try {
                                                                                    // attempts is incremented before the round runs. The
                                                                                    // checks after a failure therefore see 1 after the
                                                                                    // first round and 2 after the second, which is why
                                                                                    // the quick-retry test and the loop test both use
                                                                                    // attempts < 2.
                                                                                    attemptDeadline = Math.min(roundDeadline, cap);
                                                                                    attempts++;
                                                                                    // Each round gets a fresh RetryBudget. Failed counts
                                                                                    // are summed across rounds into failures, while
                                                                                    // outcome always comes from the latest round.
                                                                                    budget = new RetryBudget();
                                                                                    candidates = service.candidateSessions;
                                                                                    noCandidates = candidates.isEmpty();
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                if (noCandidates) {
                                                                                    try {
                                                                                        // When candidateSessions is empty, the round uses
                                                                                        // rr.J(session) in its place.
                                                                                        candidates = rr.J(session);
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        succeeded = false;
                                                                                        followNetworkOnError = 0;
                                                                                        forceReconnect = false;
                                                                                        break failed;
                                                                                    }
                                                                                }
                                                                                PreferenceStore prefs;
                                                                                long generation;
                                                                                ConnectionStatus targetNetwork;
                                                                                Long attemptDeadlineBoxed;
                                                                                try {
                                                                                    prefs = new PreferenceStore(service);
                                                                                    generation = attempt.generation;
                                                                                    attemptDeadlineBoxed = attemptDeadline;
                                                                                    // A network kept from the start takes priority over
                                                                                    // the one awaitUsableNetwork returned.
                                                                                    targetNetwork = heldNetwork == null ? usable : heldNetwork;
                                                                                    pendingApplied = 0;
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                CandidateSelection selection;
                                                                                RetryOutcome outcome;
                                                                                try {
                                                                                    selection = runRetryRound(service, candidates, prefs, forceReconnect, generation, attemptDeadlineBoxed, targetNetwork, shortDeadline,
                                                                                            budget, 12);
                                                                                    failures += budget.failedCount();
                                                                                    outcome = budget.outcome();
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                // exhausted is sticky. Once one round's budget
                                                                                // reports exhaustion, it stays true for the
                                                                                // diagnostics snapshot, even when a later round's
                                                                                // budget does not.
                                                                                if (!exhausted) {
                                                                                    followNetworkOnError = 0;
                                                                                    forceReconnect = false;
                                                                                    succeeded = false;
                                                                                    boolean nowExhausted;
                                                                                    try {
                                                                                        nowExhausted = budget.exhausted();
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        break failed;
                                                                                    }
                                                                                    if (!nowExhausted) {
                                                                                        exhausted = false;
                                                                                    } else {
                                                                                        exhausted = true;
                                                                                    }
                                                                                } else {
                                                                                    exhausted = true;
                                                                                }
                                                                                roundAborted: {
                                                                                    StartResult startResult;
                                                                                    boolean isOk;
                                                                                    try {
                                                                                        // The round's result is dropped if this attempt went
                                                                                        // stale, the start was cancelled, the profile was
                                                                                        // cleared or xrayConfig was set while the round ran.
                                                                                        // The exit after roundAborted then releases and
                                                                                        // returns without any reconnect of its own.
                                                                                        if (service.isStaleStart(attempt.generation) || isStartCancelled(selection.result)
                                                                                                || service.olcrtcConfig == null
                                                                                                || service.xrayConfig != null) {
                                                                                            break roundAborted;
                                                                                        }
                                                                                        startResult = selection.result;
                                                                                        isOk = rr.f(startResult, ResultKeys.OK);
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        break;
                                                                                    }
                                                                                    resultFailed: {
                                                                                        resultFailedInner: {
                                                                                            if (isOk) {
                                                                                                applyResult: {
                                                                                                    ag2 done;
                                                                                                    try {
                                                                                                        // Connected, but a newer recovery exists: this
                                                                                                        // attempt returns without installing the chosen
                                                                                                        // profile.
                                                                                                        if (!service.isStaleStart(attempt.generation)) {
                                                                                                            break applyResult;
                                                                                                        }
                                                                                                        done = ag2.a;
                                                                                                    } catch (Throwable caught) {
                                                                                                        error = caught;
                                                                                                        break resultFailed;
                                                                                                    }
                                                                                                    ReconnectRequest pending;
                                                                                                    synchronized (service.stateLock) {
                                                                                                        service.applying = false;
                                                                                                        pending = service.pendingRequest;
                                                                                                        service.pendingRequest = null;
                                                                                                    }
                                                                                                    VpnSettings settings = service.networkSnapshot;
                                                                                                    ConnectionStatus status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.lastNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return done;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.lastNetworkKey)) {
                                                                                                        reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return done;
                                                                                                }
                                                                                                applied: {
                                                                                                    ag2 afterRestartResult;
                                                                                                    staleAfterRestart: {
                                                                                                        ag2 beforeRestartResult;
                                                                                                        try {
                                                                                                            VpnSession chosen = selection.session();
                                                                                                            // When the selection reports no session, the session
                                                                                                            // passed in is used.
                                                                                                            if (chosen == null) {
                                                                                                                chosen = session;
                                                                                                            }
                                                                                                            service.olcrtcConfig = chosen;
                                                                                                            if (!service.isStaleStart(attempt.generation)) {
                                                                                                                // Routes, the network callback and the scheduled
                                                                                                                // restart are set up in this order. Staleness is
                                                                                                                // checked again before connected is set, so a
                                                                                                                // recovery overtaken by a newer one during setup
                                                                                                                // never marks the service connected or records
                                                                                                                // diagnostics.
                                                                                                                applyProfileRoutes(service, chosen);
                                                                                                                service.registerNetworkCallback();
                                                                                                                service.scheduleRestart();
                                                                                                                if (service.isStaleStart(attempt.generation)) {
                                                                                                                    afterRestartResult = ag2.a;
                                                                                                                    break staleAfterRestart;
                                                                                                                }
                                                                                                                service.connected = true;
                                                                                                                ServiceState diagnostics = service.diagnostics;
                                                                                                                synchronized (diagnostics) {
                                                                                                                    // Counters are clamped at 0 and a timeToNetworkMs of
                                                                                                                    // -1 is stored as 0, so the snapshot never carries a
                                                                                                                    // negative value.
                                                                                                                    int clampedAttempts = attempts < 0 ? 0 : attempts;
                                                                                                                    int clampedFailures = failures < 0 ? 0 : failures;
                                                                                                                    long clampedTime = timeToNetworkMs >= 0L ? timeToNetworkMs : 0L;
                                                                                                                    diagnostics.lastKeyPoolStats = new ServiceSnapshot(clampedAttempts, clampedFailures, exhausted, clampedTime, outcome);
                                                                                                                }
                                                                                                                onConnected(service);
                                                                                                                succeeded = true;
                                                                                                                break applied;
                                                                                                            }
                                                                                                            beforeRestartResult = ag2.a;
                                                                                                        } catch (Throwable caught) {
                                                                                                            error = caught;
                                                                                                            break resultFailedInner;
                                                                                                        }
                                                                                                        ReconnectRequest pending;
                                                                                                        synchronized (service.stateLock) {
                                                                                                            service.applying = false;
                                                                                                            pending = service.pendingRequest;
                                                                                                            service.pendingRequest = null;
                                                                                                        }
                                                                                                        VpnSettings settings = service.networkSnapshot;
                                                                                                        ConnectionStatus status = currentNetworkOf(service);
                                                                                                        String key;
                                                                                                        Network network;
                                                                                                        if (status != null && (network = status.getNetwork()) != null) {
                                                                                                            key = networkKey(network);
                                                                                                        } else {
                                                                                                            key = null;
                                                                                                        }
                                                                                                        if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                service.lastNetworkKey) && !service.stopped
                                                                                                                && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null) {
                                                                                                            reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                    null, 0L, null, 30);
                                                                                                            return beforeRestartResult;
                                                                                                        }
                                                                                                        if (!service.stopped && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null && key != null
                                                                                                                && !rr.f(key, service.lastNetworkKey)) {
                                                                                                            reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                        }
                                                                                                        return beforeRestartResult;
                                                                                                    }
                                                                                                    ReconnectRequest pending;
                                                                                                    synchronized (service.stateLock) {
                                                                                                        service.applying = false;
                                                                                                        pending = service.pendingRequest;
                                                                                                        service.pendingRequest = null;
                                                                                                    }
                                                                                                    VpnSettings settings = service.networkSnapshot;
                                                                                                    ConnectionStatus status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.lastNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return afterRestartResult;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.lastNetworkKey)) {
                                                                                                        reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return afterRestartResult;
                                                                                                }
                                                                                                ag2 enabledResult;
                                                                                                try {
                                                                                                    // If posting this notification throws, the exit
                                                                                                    // through failedNoRetry reaches the failure tail
                                                                                                    // with succeeded still true. This happens even
                                                                                                    // though onConnected has already run.
                                                                                                    service.startForeground(1001,
                                                                                                            service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u044b"));
                                                                                                    enabledResult = ag2.a;
                                                                                                } catch (Throwable caught) {
                                                                                                    error = caught;
                                                                                                    break failedNoRetry;
                                                                                                }
                                                                                                ReconnectRequest pending;
                                                                                                synchronized (service.stateLock) {
                                                                                                    service.applying = false;
                                                                                                    pending = service.pendingRequest;
                                                                                                    service.pendingRequest = null;
                                                                                                }
                                                                                                VpnSettings settings = service.networkSnapshot;
                                                                                                ConnectionStatus status = currentNetworkOf(service);
                                                                                                String key;
                                                                                                Network network;
                                                                                                if (status != null && (network = status.getNetwork()) != null) {
                                                                                                    key = networkKey(network);
                                                                                                } else {
                                                                                                    key = null;
                                                                                                }
                                                                                                // This return passes true as the success flag to
                                                                                                // shouldApply; the other returns pass false. A
                                                                                                // queued request is therefore judged here against an
                                                                                                // attempt that ended connected.
                                                                                                if (pending != null && Coroutines.shouldApply(pending, true, settings.getEnabled(), key,
                                                                                                        service.lastNetworkKey) && !service.stopped
                                                                                                        && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null) {
                                                                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                            null, 0L, null, 30);
                                                                                                    return enabledResult;
                                                                                                }
                                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null && key != null
                                                                                                        && !rr.f(key, service.lastNetworkKey)) {
                                                                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                }
                                                                                                return enabledResult;
                                                                                            }
                                                                                            failureResult: {
                                                                                                failureAborted: {
                                                                                                    try {
                                                                                                        // Only a StartFailure is handled as a failed start
                                                                                                        // that may be retried. Any other result that is not
                                                                                                        // OK falls through to UnexpectedResultException.
                                                                                                        if (!(startResult instanceof StartFailure)) {
                                                                                                            break failureResult;
                                                                                                        }
                                                                                                        if (service.isStaleStart(attempt.generation)) {
                                                                                                            break failureAborted;
                                                                                                        }
                                                                                                    } catch (Throwable caught) {
                                                                                                        error = caught;
                                                                                                        break;
                                                                                                    }
                                                                                                    ag2 afterWaitResult;
                                                                                                    staleAfterWait: {
                                                                                                        ag2 beforeWaitResult;
                                                                                                        staleBeforeWait: {
                                                                                                            ag2 fallbackResult;
                                                                                                            try {
                                                                                                                if (isStartCancelled(startResult) || service.olcrtcConfig == null
                                                                                                                        || service.xrayConfig != null) {
                                                                                                                    break failureAborted;
                                                                                                                }
                                                                                                                // a retryable failure early in the window is retried quickly
                                                                                                                int quickRetry;
                                                                                                                if (selection.isRetryable()) {
                                                                                                                    long elapsed = SystemClock.elapsedRealtime()
                                                                                                                            - startTime;
                                                                                                                    // attempts already counts the finished round. A
                                                                                                                    // quick retry is therefore possible only after the
                                                                                                                    // first round and within 60 s of startTime; after
                                                                                                                    // the second round the slow 10 s pause is used
                                                                                                                    // before the loop gives up.
                                                                                                                    if (attempts < 2 && elapsed < 60000L) {
                                                                                                                        quickRetry = 1;
                                                                                                                    } else {
                                                                                                                        quickRetry = 0;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    quickRetry = 0;
                                                                                                                }
                                                                                                                // Order matters here. tryCachedFallbackOf is called
                                                                                                                // only when no quick retry is due and
                                                                                                                // usingFallbackProfile is false. If it returns true,
                                                                                                                // the recovery ends through the exit after
                                                                                                                // staleBeforeWait and returns fallbackResult without
                                                                                                                // another round. If it returns false, or was
                                                                                                                // skipped, the loop pauses and tries again.
                                                                                                                if (quickRetry != 0 || service.usingFallbackProfile
                                                                                                                        || !tryCachedFallbackOf(service, new PreferenceStore(service), attempt.generation)) {
                                                                                                                    if (service.isStaleStart(attempt.generation)) {
                                                                                                                        beforeWaitResult = ag2.a;
                                                                                                                        break staleBeforeWait;
                                                                                                                    }
                                                                                                                    // The network just tried, the kept one if there is
                                                                                                                    // one, becomes previousKey for the next
                                                                                                                    // awaitUsableNetwork call.
                                                                                                                    if (heldNetwork != null) {
                                                                                                                        usable = heldNetwork;
                                                                                                                    }
                                                                                                                    previousKey = networkKey(usable.getNetwork());
                                                                                                                    blockedRounds++;
                                                                                                                    String message;
                                                                                                                    if (blockedRounds >= 2) {
                                                                                                                        message = "\u041c\u043e\u0431\u0438\u043b\u044c\u043d\u0430\u044f \u0441\u0435\u0442\u044c \u043d\u0435 \u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430\u0435\u0442 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438. \u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0435\u0442 \u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438.";
                                                                                                                    } else {
                                                                                                                        message = "\u041f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043f\u043e\u0441\u043b\u0435 \u0441\u043c\u0435\u043d\u044b \u0441\u0435\u0442\u0438";
                                                                                                                    }
                                                                                                                    service.publishStatus("reconnecting", message, false);
                                                                                                                    service.startForeground(1001, service.buildNotification(message));
                                                                                                                    long left = deadline - SystemClock.elapsedRealtime();
                                                                                                                    if (left < 0L) {
                                                                                                                        left = 0L;
                                                                                                                    }
                                                                                                                    // The pause is 500 ms for a quick retry and 10 s
                                                                                                                    // otherwise, but never runs past the deadline.
                                                                                                                    // Examples: with 3 s left, the slow path sleeps 3
                                                                                                                    // 000 ms; with the deadline passed, left is clamped
                                                                                                                    // to 0 and there is no sleep at all.
                                                                                                                    long pause = Math.min(quickRetry != 0 ? 500L : 10000L,
                                                                                                                            left);
                                                                                                                    if (pause > 0L) {
                                                                                                                        Thread.sleep(pause);
                                                                                                                    }
                                                                                                                    if (service.isStaleStart(attempt.generation)) {
                                                                                                                        afterWaitResult = ag2.a;
                                                                                                                        break staleAfterWait;
                                                                                                                    }
                                                                                                                    // Per-round state is reset before the next
                                                                                                                    // iteration. forceReconnect goes back to false, so
                                                                                                                    // only the first round and a lost kept network force
                                                                                                                    // a reconnect.
                                                                                                                    currentKey = null;
                                                                                                                    forceReconnect = false;
                                                                                                                    expectedKey = restartKey;
                                                                                                                    continue;
                                                                                                                }
                                                                                                                fallbackResult = ag2.a;
                                                                                                            } catch (Throwable caught) {
                                                                                                                error = caught;
                                                                                                                break resultFailedInner;
                                                                                                            }
                                                                                                            ReconnectRequest pending;
                                                                                                            synchronized (service.stateLock) {
                                                                                                                service.applying = false;
                                                                                                                pending = service.pendingRequest;
                                                                                                                service.pendingRequest = null;
                                                                                                            }
                                                                                                            VpnSettings settings = service.networkSnapshot;
                                                                                                            ConnectionStatus status = currentNetworkOf(service);
                                                                                                            String key;
                                                                                                            Network network;
                                                                                                            if (status != null && (network = status.getNetwork()) != null) {
                                                                                                                key = networkKey(network);
                                                                                                            } else {
                                                                                                                key = null;
                                                                                                            }
                                                                                                            if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                    service.lastNetworkKey) && !service.stopped
                                                                                                                    && service.olcrtcConfig != null
                                                                                                                    && service.xrayConfig == null) {
                                                                                                                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                        null, 0L, null, 30);
                                                                                                                return fallbackResult;
                                                                                                            }
                                                                                                            if (!service.stopped && service.olcrtcConfig != null
                                                                                                                    && service.xrayConfig == null && key != null
                                                                                                                    && !rr.f(key, service.lastNetworkKey)) {
                                                                                                                reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                            }
                                                                                                            return fallbackResult;
                                                                                                        }
                                                                                                        ReconnectRequest pending;
                                                                                                        synchronized (service.stateLock) {
                                                                                                            service.applying = false;
                                                                                                            pending = service.pendingRequest;
                                                                                                            service.pendingRequest = null;
                                                                                                        }
                                                                                                        VpnSettings settings = service.networkSnapshot;
                                                                                                        ConnectionStatus status = currentNetworkOf(service);
                                                                                                        String key;
                                                                                                        Network network;
                                                                                                        if (status != null && (network = status.getNetwork()) != null) {
                                                                                                            key = networkKey(network);
                                                                                                        } else {
                                                                                                            key = null;
                                                                                                        }
                                                                                                        if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                service.lastNetworkKey) && !service.stopped
                                                                                                                && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null) {
                                                                                                            reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                    null, 0L, null, 30);
                                                                                                            return beforeWaitResult;
                                                                                                        }
                                                                                                        if (!service.stopped && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null && key != null
                                                                                                                && !rr.f(key, service.lastNetworkKey)) {
                                                                                                            reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                        }
                                                                                                        return beforeWaitResult;
                                                                                                    }
                                                                                                    ReconnectRequest pending;
                                                                                                    synchronized (service.stateLock) {
                                                                                                        service.applying = false;
                                                                                                        pending = service.pendingRequest;
                                                                                                        service.pendingRequest = null;
                                                                                                    }
                                                                                                    VpnSettings settings = service.networkSnapshot;
                                                                                                    ConnectionStatus status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.lastNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return afterWaitResult;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.lastNetworkKey)) {
                                                                                                        reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return afterWaitResult;
                                                                                                }
                                                                                                ag2 abortedResult;
                                                                                                try {
                                                                                                    abortedResult = ag2.a;
                                                                                                } catch (Throwable caught) {
                                                                                                    error = caught;
                                                                                                    break;
                                                                                                }
                                                                                                ReconnectRequest pending;
                                                                                                synchronized (service.stateLock) {
                                                                                                    service.applying = false;
                                                                                                    pending = service.pendingRequest;
                                                                                                    service.pendingRequest = null;
                                                                                                }
                                                                                                VpnSettings settings = service.networkSnapshot;
                                                                                                ConnectionStatus status = currentNetworkOf(service);
                                                                                                String key;
                                                                                                Network network;
                                                                                                if (status != null && (network = status.getNetwork()) != null) {
                                                                                                    key = networkKey(network);
                                                                                                } else {
                                                                                                    key = null;
                                                                                                }
                                                                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                        service.lastNetworkKey) && !service.stopped
                                                                                                        && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null) {
                                                                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                            null, 0L, null, 30);
                                                                                                    return abortedResult;
                                                                                                }
                                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null && key != null
                                                                                                        && !rr.f(key, service.lastNetworkKey)) {
                                                                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                                }
                                                                                                return abortedResult;
                                                                                            }
                                                                                            // A result that is neither OK nor a StartFailure
                                                                                            // becomes an exception. It leaves the loop and is
                                                                                            // rethrown after the failure tail has scheduled its
                                                                                            // follow-up.
                                                                                            try {
                                                                                                throw new UnexpectedResultException();
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // A failure while applying the round's result clears
                                                                                    // the handoff and the forced reconnect. The tail can
                                                                                    // then only replay a queued request or reconnect on
                                                                                    // a key change.
                                                                                    followNetworkOnError = 0;
                                                                                    forceReconnect = false;
                                                                                    succeeded = false;
                                                                                    break failed;
                                                                                }
                                                                                ag2 done;
                                                                                try {
                                                                                    done = ag2.a;
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                ReconnectRequest pending;
                                                                                synchronized (service.stateLock) {
                                                                                    service.applying = false;
                                                                                    pending = service.pendingRequest;
                                                                                    service.pendingRequest = null;
                                                                                }
                                                                                VpnSettings settings = service.networkSnapshot;
                                                                                ConnectionStatus status = currentNetworkOf(service);
                                                                                String key;
                                                                                Network network;
                                                                                if (status != null && (network = status.getNetwork()) != null) {
                                                                                    key = networkKey(network);
                                                                                } else {
                                                                                    key = null;
                                                                                }
                                                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                        service.lastNetworkKey) && !service.stopped
                                                                                        && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null) {
                                                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                            null, 0L, null, 30);
                                                                                    return done;
                                                                                }
                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null && key != null
                                                                                        && !rr.f(key, service.lastNetworkKey)) {
                                                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                                }
                                                                                return done;
                                                                            }
                                                                            ag2 done;
                                                                            try {
                                                                                done = ag2.a;
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                break failedEarly;
                                                                            }
                                                                            ReconnectRequest pending;
                                                                            synchronized (service.stateLock) {
                                                                                service.applying = false;
                                                                                pending = service.pendingRequest;
                                                                                service.pendingRequest = null;
                                                                            }
                                                                            VpnSettings settings = service.networkSnapshot;
                                                                            ConnectionStatus status = currentNetworkOf(service);
                                                                            if (status != null) {
                                                                                Network network = status.getNetwork();
                                                                                if (network != null) {
                                                                                    currentKey = networkKey(network);
                                                                                }
                                                                            }
                                                                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                    service.lastNetworkKey) && !service.stopped
                                                                                    && service.olcrtcConfig != null
                                                                                    && service.xrayConfig == null)) {
                                                                                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                        null, 0L, null, 30);
                                                                                return done;
                                                                            }
                                                                            if (!service.stopped && service.olcrtcConfig != null
                                                                                    && service.xrayConfig == null && currentKey != null
                                                                                    && !rr.f(currentKey, service.lastNetworkKey)) {
                                                                                reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                            }
                                                                            return done;
                                                                        }
                                                                    }
                                                                    pendingApplied = 0;
                                                                }
                                                                forceReconnect = false;
                                                            }
                                                            // Reached when the loop stops without a connection:
                                                            // the deadline passed, the kept network was lost,
                                                            // the two-round or 60 s limit was hit, or the
                                                            // attempt went stale.
                                                            succeeded = false;
                                                            followNetworkOnError = 0;
                                                            int waitingForInternet;
                                                            try {
                                                                // The offline wait is entered only when the loop
                                                                // ended without forceReconnect, the attempt is still
                                                                // current and this mode is still active. Entering it
                                                                // counts the wait, zeroes failureStreak, pauses an
                                                                // existing session manager and drops the network
                                                                // binding before the status is shown.
                                                                if (!forceReconnect && !service.isStaleStart(attempt.generation) && service.olcrtcConfig != null
                                                                        && service.xrayConfig == null) {
                                                                    service.offlineWaits.incrementAndGet();
                                                                    service.failureStreak.set(0L);
                                                                    VpnSessionManager sessionManager = service.proxy;
                                                                    if (sessionManager != null) {
                                                                        sessionManager.pause();
                                                                    }
                                                                    service.unbindNetwork();
                                                                    service.publishStatus("reconnecting",
                                                                            "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442. \u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u044f\u0442\u0441\u044f \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438.",
                                                                            false);
                                                                    service.startForeground(1001,
                                                                            service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438: \u0436\u0434\u0451\u043c \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442"));
                                                                    waitingForInternet = 1;
                                                                } else {
                                                                    waitingForInternet = 0;
                                                                }
                                                            } catch (Throwable caught) {
                                                                error = caught;
                                                                break failed;
                                                            }
                                                            ReconnectRequest pending;
                                                            synchronized (service.stateLock) {
                                                                service.applying = false;
                                                                pending = service.pendingRequest;
                                                                service.pendingRequest = null;
                                                            }
                                                            VpnSettings settings = service.networkSnapshot;
                                                            ConnectionStatus status = currentNetworkOf(service);
                                                            String key;
                                                            Network network;
                                                            if (status != null && (network = status.getNetwork()) != null) {
                                                                key = networkKey(network);
                                                            } else {
                                                                key = null;
                                                            }
                                                            // pendingMatches ignores the mode checks; those are
                                                            // applied in the branch below.
                                                            int pendingMatches = pending != null
                                                                    && Coroutines.shouldApply(pending, false, settings.getEnabled(), key, service.lastNetworkKey) ? 1 : 0;
                                                            int reconnected;
                                                            // While waiting for internet, a queued request has
                                                            // already been taken from pendingRequest but is not
                                                            // replayed, and no key-change reconnect is made;
                                                            // only the background wait below is started. With
                                                            // forceReconnect set, a reconnect is always
                                                            // scheduled while the mode is active, using the
                                                            // queued request's delay or 60 000 ms when nothing
                                                            // was queued.
                                                            if (!forceReconnect && (pendingMatches == 0 || waitingForInternet != 0) || (service.stopped
                                                                    || service.olcrtcConfig == null || service.xrayConfig != null)) {
                                                                if (service.stopped || waitingForInternet != 0 || service.olcrtcConfig == null
                                                                        || service.xrayConfig != null || key == null
                                                                        || rr.f(key, service.lastNetworkKey)) {
                                                                    reconnected = 0;
                                                                } else {
                                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                                    reconnected = 1;
                                                                }
                                                            } else {
                                                                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L,
                                                                        null, 30);
                                                                reconnected = 1;
                                                            }
                                                            // no internet at all: keep waiting in the background for this generation
                                                            if (waitingForInternet != 0 && reconnected == 0 && !service.stopped && service.olcrtcConfig != null
                                                                    && service.xrayConfig == null) {
                                                                // Passes the counter's current value. This differs
                                                                // from attempt.generation when another recovery took
                                                                // a generation in the meantime.
                                                                long generation = service.generationCounter.get();
                                                                // The wait runs on its own thread, so this method
                                                                // returns ag2.a right away and the waiting continues
                                                                // in the background.
                                                                Threads.start("MyCoopOlcrtcRecoveryWait",
                                                                        new RecoveryWait(service, generation, 0));
                                                            }
                                                            // The method returns normally here even though no
                                                            // connection was made; the follow-up has already
                                                            // been scheduled or started.
                                                            return ag2.a;
                                                        }
                                                        // Reached only through an unlabeled break out of the
                                                        // loop, and each of those breaks follows a caught
                                                        // error.
                                                        break failedInLoop;
                                                    }
                                                }
                                                // Stale, or no profile when the loop would start: no
                                                // round was made.
                                                pendingApplied = 0;
                                                ag2 done;
                                                try {
                                                    done = ag2.a;
                                                } catch (Throwable caught) {
                                                    error = caught;
                                                    break failedInLoop;
                                                }
                                                ReconnectRequest pending;
                                                synchronized (service.stateLock) {
                                                    service.applying = false;
                                                    pending = service.pendingRequest;
                                                    service.pendingRequest = null;
                                                }
                                                VpnSettings settings = service.networkSnapshot;
                                                ConnectionStatus status = currentNetworkOf(service);
                                                String key;
                                                Network network;
                                                if (status != null && (network = status.getNetwork()) != null) {
                                                    key = networkKey(network);
                                                } else {
                                                    key = null;
                                                }
                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key, service.lastNetworkKey) && !service.stopped
                                                        && service.olcrtcConfig != null && service.xrayConfig == null) {
                                                    reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                    return done;
                                                }
                                                if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && key != null
                                                        && !rr.f(key, service.lastNetworkKey)) {
                                                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                                                }
                                                return done;
                                            }
                                            // The attempt went stale after the tunnel was reset
                                            // and unbound. It returns without any round, and the
                                            // reset already done stays in place.
                                            ag2 done;
                                            try {
                                                done = ag2.a;
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break failedEarly;
                                            }
                                            ReconnectRequest pending;
                                            synchronized (service.stateLock) {
                                                service.applying = false;
                                                pending = service.pendingRequest;
                                                service.pendingRequest = null;
                                            }
                                            VpnSettings settings = service.networkSnapshot;
                                            ConnectionStatus status = currentNetworkOf(service);
                                            if (status != null) {
                                                Network network = status.getNetwork();
                                                if (network != null) {
                                                    currentKey = networkKey(network);
                                                }
                                            }
                                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.lastNetworkKey) && !service.stopped
                                                    && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                return done;
                                            }
                                            if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                                    && !rr.f(currentKey, service.lastNetworkKey)) {
                                                reconnect$default(service, 0L, null, null, 0L, null, 31);
                                            }
                                            return done;
                                        }
                                        // Errors during tear-down, inside the loop and in the
                                        // final notification all arrive here. From this point
                                        // followNetworkOnError and forceReconnect are cleared
                                        // before the tail runs.
                                        pendingApplied = 0;
                                    }
                                    succeeded = false;
                                }
                                followNetworkOnError = 0;
                                forceReconnect = false;
                                break failed;
                            }
                            ag2 done;
                            try {
                                done = ag2.a;
                            } catch (Throwable caught) {
                                error = caught;
                                break failedEarly;
                            }
                            ReconnectRequest pending;
                            synchronized (service.stateLock) {
                                service.applying = false;
                                pending = service.pendingRequest;
                                service.pendingRequest = null;
                            }
                            VpnSettings settings = service.networkSnapshot;
                            ConnectionStatus status = currentNetworkOf(service);
                            if (status != null) {
                                Network network = status.getNetwork();
                                if (network != null) {
                                    currentKey = networkKey(network);
                                }
                            }
                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.lastNetworkKey) && !service.stopped
                                    && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                return done;
                            }
                            if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                    && !rr.f(currentKey, service.lastNetworkKey)) {
                                reconnect$default(service, 0L, null, null, 0L, null, 31);
                            }
                            return done;
                        }
                    }
                    // Errors around the sleeps and network lookups clear followNetworkOnError and
                    // pendingApplied before reaching the tail.
                    followNetworkOnError = 0;
                    pendingApplied = 0;
                }
                // This exit keeps followNetworkOnError as it was. An error here while it still has
                // its initial value of 1 therefore hands the current network to
                // handleNetworkChange.
                succeeded = false;
            }
            // on failure: release the apply lock and still act on a queued request or a network change
            ReconnectRequest pending;
            synchronized (service.stateLock) {
                service.applying = false;
                pending = service.pendingRequest;
                service.pendingRequest = null;
            }
            VpnSettings settings = service.networkSnapshot;
            ConnectionStatus status = currentNetworkOf(service);
            String key;
            Network network;
            if (status != null && (network = status.getNetwork()) != null) {
                key = networkKey(network);
            } else {
                key = null;
            }
            // pendingApplied is set to 1 only here in this method. A queued request is therefore
            // replayed from the tail only when shouldApply accepts it at this moment. succeeded is
            // true here only when the tunnel was marked connected and posting the final
            // notification then threw.
            if (pending != null && Coroutines.shouldApply(pending, succeeded, settings.getEnabled(), key, service.lastNetworkKey)) {
                pendingApplied = 1;
            }
            // The queued request is replayed, or a reconnect is forced, unless the service stopped
            // or left this mode. Otherwise, with followNetworkOnError still 1, the current network
            // goes to handleNetworkChange. With it at 0, a reconnect is made only if the current
            // key differs from lastNetworkKey. A forced reconnect with nothing queued passes
            // fallbackDelayMs, 60 000.
            if (!forceReconnect && pendingApplied == 0 || service.stopped || service.olcrtcConfig == null || service.xrayConfig != null) {
                if (followNetworkOnError != 0 && !service.stopped && service.olcrtcConfig != null && service.xrayConfig == null) {
                    ConnectionStatus latest = currentNetworkOf(service);
                    if (latest != null) {
                        Network latestNetwork = latest.getNetwork();
                        if (latestNetwork != null) {
                            service.handleNetworkChange(latestNetwork);
                        }
                    }
                } else if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && key != null && !rr.f(key, service.lastNetworkKey)) {
                    reconnect$default(service, 0L, null, null, 0L, null, 31);
                }
            } else {
                reconnect$default(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
            }
            // The original Throwable is rethrown only after the follow-up has been scheduled, so
            // the caller still sees the failure.
            throw error;
        } catch (Throwable thrown) {
            // Every Throwable leaves the method through sneakyThrow, including the one rethrown at
            // the end of the failure tail. The method declares no checked exceptions, yet an
            // InterruptedException from any of the sleeps still reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new StartFailure on every call, so two cancellations are never the same instance.
     */
    public static StartFailure olcrtcStartCancelled() {
        return new StartFailure("olcrtc_start_cancelled",
                "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u0441\u044f \u043d\u0430 \u0434\u0440\u0443\u0433\u043e\u0439 \u0440\u0435\u0436\u0438\u043c");
    }

    public static StartFailure operationCancelled() {
        return new StartFailure("vpn_operation_cancelled",
                "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u043e");
    }

    /**
     * Android's Network.toString() gives the numeric network id. Two Network objects for the same
     * network therefore yield equal keys, while a reconnect to a new network yields a different
     * one.
     */
    public static String networkKey(Network network) {
        String key = network.toString();
        return key;
    }

    // Stored active device id, else the install id, else "android".
    public static String resolveDeviceId(PreferenceStore prefs) {
        String deviceId = prefs.getString("active_device_id");
        String installId = null;
        if (deviceId != null) {
            // A blank stored id counts as missing, so a whitespace-only value falls through to
            // install_id.
            if (StringUtils.isBlank(deviceId)) {
                deviceId = null;
            }
            if (deviceId != null) {
                return deviceId;
            }
        }
        String storedInstallId = prefs.getString("install_id");
        if (storedInstallId != null && !StringUtils.isBlank(storedInstallId)) {
            installId = storedInstallId;
        }
        // Example: active_device_id absent and install_id blank gives "android".
        if (installId == null) {
            return "android";
        }
        return installId;
    }

    public static ConnectionStatus currentNetworkOf(MyCoopVpnService service) {
        // Every network lookup made during recovery passes false to currentNetwork.
        return service.currentNetwork(false);
    }

    public static boolean tryCachedFallbackOf(MyCoopVpnService service, PreferenceStore prefs, long generation) {
        // Always passes null as the third argument to tryCachedFallback.
        return service.tryCachedFallback(prefs, generation, null);
    }
}
