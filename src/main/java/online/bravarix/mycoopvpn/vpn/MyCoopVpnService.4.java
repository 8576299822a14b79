package online.bravarix.mycoopvpn.vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import mobile.Mobile;
import unnamed.ActiveNetwork;
import unnamed.BypassMode;
import unnamed.CallbackRegistration;
import unnamed.CandidateFilter;
import unnamed.CarrierWatchTask;
import unnamed.ConnectionStatus;
import unnamed.DeviceInfo;
import unnamed.EmptyListValue;
import unnamed.EmptySetValue;
import unnamed.EngineConfig;
import unnamed.Errors;
import unnamed.FallbackState;
import unnamed.FilterIterator;
import unnamed.FilterSequence;
import unnamed.KeyMatchLambda;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LeaseInfo;
import unnamed.LeaseSnapshot;
import unnamed.LeaseText;
import unnamed.LeaseUpdate;
import unnamed.ListHelpers;
import unnamed.ListSource;
import unnamed.LogLevel;
import unnamed.Logging;
import unnamed.NamedThreadFactory;
import unnamed.NetworkCandidate;
import unnamed.NetworkHelpers;
import unnamed.NetworkKeyer;
import unnamed.NetworkSnapshot;
import unnamed.NetworkTraits;
import unnamed.OlcrtcConfig;
import unnamed.OlcrtcRuntime;
import unnamed.OlcrtcStartRequest;
import unnamed.OlcrtcState;
import unnamed.PreferenceStore;
import unnamed.ProbeCache;
import unnamed.ReadyTracker;
import unnamed.ReconnectRequest;
import unnamed.ResultFailure;
import unnamed.ResultMap;
import unnamed.Secrets;
import unnamed.ServerConfig;
import unnamed.ServiceAction;
import unnamed.ServiceJob;
import unnamed.ServiceRunnable;
import unnamed.ServiceTask;
import unnamed.StatsStore;
import unnamed.StdHelpers;
import unnamed.StringHelpers;
import unnamed.ThreadStarter;
import unnamed.TokenHolder;
import unnamed.TraitsMatchLambda;
import unnamed.TransportChoice;
import unnamed.TransportState;
import unnamed.UnderlyingKind;
import unnamed.UnderlyingState;
import unnamed.WakeLockHolder;
import unnamed.WakeLockRef;
import unnamed.XrayConfig;
import unnamed.XraySession;
import unnamed.XrayStopTask;

/**
 * VPN service that brings up and tears down the olcRTC and Xray transports, tracks the underlying
 * network, and stops itself when the lease expires or becomes invalid.
 */
public final class MyCoopVpnService extends VpnService {
    /**
     * Tried in list order by isUsableNetwork; the first URL that answers marks the network usable,
     * so the later URLs are only reached when earlier ones fail.
     */
    public static final List HEALTH_URLS = StdHelpers.listOf(new String[]{"https://api.service.example/api/v1/health",
            "https://www.google.com/generate_204"});
    /**
     * Probed in list order in every round of ensureEndToEndPathReady; one reachable host is
     * enough.
     */
    public static final List FALLBACK_PROBE_HOSTS = StdHelpers.listOf(new ServerConfig[]{new ServerConfig("ya.ru"), new ServerConfig("api.service.example")});
    public static final List PING_URLS = StdHelpers.listOf(new String[]{"https://api.service.example/api/v1/mobile/ping",
            "https://www.google.com/generate_204"});
    public volatile NetworkSnapshot cachedSnapshot;
    public volatile long cachedSnapshotAt;
    public volatile boolean olcrtcStarting;
    public volatile OlcrtcConfig olcrtcConfig;
    public volatile XrayConfig xrayConfig;
    public volatile String lastReason;
    public boolean foreground;
    public volatile boolean applying;
    public ReconnectRequest reconnectRequest;
    public volatile boolean stopped;
    public volatile boolean terminalStatus;
    public volatile boolean fallbackActive;
    public volatile String lastStatus;
    public volatile String boundInterfaceName;
    public volatile String boundAddress;
    public long lastCheckAt;
    public volatile boolean restartPending;
    public volatile boolean autoTransportRunning;
    public volatile boolean transportSwitchPending;
    public volatile boolean vpnEstablished;
    public XraySession proxy;
    public volatile boolean carrierWatchRunning;
    public TransportChoice transportChoice;
    public final LazyValue wakeLockLazy = StdHelpers.lazyOf(LazyMode.SYNCHRONIZED, new ServiceAction(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean reconnecting = new AtomicBoolean(false);
    public final ServiceRunnable reconnectTask = new ServiceRunnable(this, 1);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ServiceRunnable cleanupTask = new ServiceRunnable(this, 0);
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask timerTask = new ServiceTask(this, 2);
    public final ServiceTask retryTask = new ServiceTask(this, 3);
    public final ServiceTask watchdogTask = new ServiceTask(this, 4);
    /**
     * Bumped by every teardownXray; isStaleStop compares against it, so a stop task captured
     * before a teardown is treated as stale.
     */
    public final AtomicLong xrayGeneration = new AtomicLong(0L);
    public final AtomicLong xraySequence = new AtomicLong(0L);
    public final CallbackRegistration callbackRegistration = new CallbackRegistration(1);
    /**
     * Single-thread executors run their tasks one at a time in the order they were submitted.
     */
    public final ExecutorService commandExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ExecutorService probeExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final ProbeCache probeCache;
    public final StatsStore stats;
    public final UnderlyingState networkState;
    public final TokenHolder tokenHolder;
    public volatile NetworkSnapshot networkSnapshot;
    public final Object stateLock;
    public final FallbackState fallbackState;
    /**
     * Bumped by every startTransport; isStaleStart and isActiveGeneration compare against it, so
     * only the newest start job stays active.
     */
    public final AtomicLong appliedVersion;
    public volatile List appList;
    public final Object statusLock;
    public final AtomicLong healthGeneration;
    public final ResultMap resultMap;
    public final Object transportLock;

    /**
     * Prefers the system's current active network. Otherwise it uses a freshly collected snapshot,
     * or the stored one when collection returns null. Returns null when there is no candidate, the
     * candidate has no traits, or it has no addresses.
     */
    public final ActiveNetwork resolveActiveNetwork(String key) {
        ConnectivityManager systemService = getSystemService(ConnectivityManager.class);
        Network activeNetwork;
        ActiveNetwork result;
        if (systemService != null && (activeNetwork = systemService.getActiveNetwork()) != null) {
            result = currentNetworkSnapshot(systemService, activeNetwork);
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        // A null collection leaves the cached snapshot and its timestamp untouched.
        NetworkSnapshot snapshot = collectNetworkSnapshot();
        if (snapshot != null) {
            cachedSnapshot = snapshot;
            cachedSnapshotAt = SystemClock.elapsedRealtime();
        }
        NetworkSnapshot current = networkSnapshot;
        NetworkKeyer keyer = new NetworkKeyer(this);
        if (snapshot == null) {
            snapshot = current;
        }
        NetworkCandidate best = NetworkHelpers.pickCandidate(snapshot);
        if (best == null) {
            best = null;
        } else if (key != null && keyer.keyOf(best.network).equals(key)) {
            NetworkTraits traits = best.traits;
            if (traits != null) {
                // Among candidates with the same key and matching traits, take the most recent one.
                List candidates = snapshot.candidates;
                ListSource source = new ListSource(1, candidates);
                KeyMatchLambda keyMatch = new KeyMatchLambda(20, keyer, key);
                FilterSequence byKey = new FilterSequence(source, true, keyMatch);
                CandidateFilter candidateFilter = CandidateFilter.INSTANCE;
                FilterSequence filtered = new FilterSequence(byKey, true, candidateFilter);
                TraitsMatchLambda traitsMatch = new TraitsMatchLambda(24, traits);
                FilterSequence byTraits = new FilterSequence(filtered, true, traitsMatch);
                FilterIterator iterator = new FilterIterator(byTraits);
                Object newest;
                if (!iterator.hasNext()) {
                    newest = null;
                } else {
                    newest = iterator.next();
                    if (iterator.hasNext()) {
                        long newestSeenAt = ((NetworkCandidate) newest).seenAt;
                        do {
                            Object next = iterator.next();
                            long seenAt = ((NetworkCandidate) next).seenAt;
                            // A strict comparison keeps the earlier entry in list order when two
                            // candidates share the same seenAt.
                            if (newestSeenAt < seenAt) {
                                newest = next;
                                newestSeenAt = seenAt;
                            }
                        } while (iterator.hasNext());
                    }
                }
                NetworkCandidate newestCandidate = (NetworkCandidate) newest;
                if (newestCandidate != null) {
                    best = newestCandidate;
                }
            }
        }
        if (best != null) {
            NetworkTraits traits = best.traits;
            if (traits != null) {
                // Prefer an address without ':' (IPv4) and fall back to the first one.
                Iterator iterator = best.addresses.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (StringHelpers.containsChar((String) candidate, ':'));
                String address = (String) candidate;
                // Reached when every address contains ':'; an empty address list returns null even
                // though a candidate was found.
                if (address == null) {
                    address = (String) ListHelpers.firstOrNull(best.addresses);
                    if (address == null) {
                        return null;
                    }
                }
                return new ActiveNetwork((Network) best.network, address, NetworkHelpers.transportName(traits.transportType), traits.validated);
            }
        }
        return null;
    }

    public final WakeLockHolder wakeLock() {
        return (WakeLockHolder) wakeLockLazy.getValue();
    }

    /**
     * Terminal stop for an expired subscription. teardownXray must run before proxy is cleared
     * because it reads proxy to find the session to close.
     */
    public final void stopExpired() {
        appendDebugLog("stop=expired");
        retryHandler.removeCallbacks(cleanupTask);
        cancelLeaseCheck();
        stopped = true;
        teardownXray();
        applying = false;
        proxy = null;
        xrayConfig = null;
        olcrtcConfig = null;
        clearSecureStore();
        // Set before publishing so the status is reported as terminal.
        terminalStatus = true;
        publishStatus("expired",
                "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f. \u041e\u043f\u043b\u0430\u0442\u0438\u0442\u0435 \u0442\u0430\u0440\u0438\u0444, \u0447\u0442\u043e\u0431\u044b \u0441\u043d\u043e\u0432\u0430 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN \u0438 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438.",
                false);
        stopForeground(1);
        stopSelf();
    }

    /**
     * Applies only to version 2+ configs; older configs or a missing config return without
     * stopping anything.
     */
    public final void stopOnInvalidLease() {
        OlcrtcConfig config = olcrtcConfig;
        if (config == null || config.version < 2) {
            return;
        }
        appendDebugLog("stop=managed_lease_invalid");
        cancelLeaseCheck();
        retryHandler.removeCallbacks(cleanupTask);
        stopped = true;
        // Cleared under stateLock so a reconnect cannot be picked up between the two writes.
        synchronized (stateLock) {
            applying = false;
            reconnectRequest = null;
        }
        teardownXray();
        proxy = null;
        olcrtcConfig = null;
        xrayConfig = null;
        appList = EmptyListValue.INSTANCE;
        fallbackActive = false;
        clearSecureStore();
        resetCallbackState();
        terminalStatus = true;
        publishStatus("error",
                "\u0417\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0444\u0438\u043b\u044c \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432 \u043d\u0443\u0436\u043d\u043e \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c. \u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u0435\u0441\u044c \u0435\u0449\u0451 \u0440\u0430\u0437.",
                false);
        stopForeground(1);
        stopSelf();
    }

    /**
     * On a background thread the binding is cleared synchronously before returning.
     */
    public final void unbindNetwork() {
        SystemClock.elapsedRealtime();
        boolean verbose = OlcrtcRuntime.isVerbose();
        // Unbinding may block, so it is moved off the main thread.
        if (StdHelpers.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            ThreadStarter.start("MyCoopOlcrtcUnbind", new ServiceAction(this, 2));
        } else {
            clearNetworkBinding();
        }
        if (verbose) {
            SystemClock.elapsedRealtime();
        }
    }

    /**
     * Closes the tunnel descriptor, clears network binding and retires the current Xray
     * generation. The native stop runs on its own thread after the descriptor is already closed.
     */
    public final void teardownXray() {
        XraySession session = this.proxy;
        // The session is read before the reset so it can still be closed afterwards.
        resetSession(true);
        if (session != null) {
            try {
                // getAndSet(null) lets only one caller take the descriptor, so it is closed at
                // most once; close errors are ignored.
                ParcelFileDescriptor tunFd = (ParcelFileDescriptor) ((AtomicReference) session.tunFd).getAndSet(null);
                if (tunFd != null) {
                    tunFd.close();
                }
            } catch (Throwable e) {}
            ((TokenHolder) session.tokenHolder).tokens = EmptySetValue.INSTANCE;
        }
        unbindNetwork();
        // Any generation captured before this point now fails isStaleStop.
        xrayGeneration.incrementAndGet();
        xraySequence.set(0L);
        if (session != null) {
            ThreadStarter.start("MyCoopXrayNativeStop", new XrayStopTask(12, session));
        }
    }

    /**
     * True only for the newest start generation while the service is running and an olcRTC config
     * is present.
     */
    public final boolean isActiveGeneration(long generation) {
        long current = appliedVersion.get();
        boolean isStopped = stopped;
        int hasConfig = olcrtcConfig != null ? 1 : 0;
        return generation == current && !isStopped && hasConfig != 0;
    }

    /**
     * Runs under the holder's monitor so the active flag and the release cannot interleave with
     * another acquire or release.
     */
    public final void releaseWakeLock() {
        WakeLockHolder holder = wakeLock();
        synchronized (holder) {
            holder.active = false;
            WakeLockRef ref = holder.ref;
            if (ref != null) {
                Object held;
                try {
                    held = ref.wakeLock.isHeld();
                } catch (Throwable e) {
                    held = new ResultFailure(e);
                }
                Boolean fallback = Boolean.FALSE;
                // If isHeld throws, the lock is treated as not held and release is skipped; a
                // failing release is ignored.
                if ((Boolean) (held instanceof ResultFailure ? fallback : held)) {
                    try {
                        ref.wakeLock.release();
                    } catch (Throwable e) {}
                }
            }
        }
        // Drops any pending reconnect along with the wake lock.
        reconnecting.set(false);
        mainHandler.removeCallbacks(reconnectTask);
    }

    /**
     * A blank address is never usable. Wi-Fi and other non-cellular transports must be validated.
     * Cellular may be unvalidated, but then it must pass a health probe, as it must on devices
     * where needsCarrierProbe is true.
     */
    public final boolean isUsableNetwork(ActiveNetwork network) {
        String transport = network.transport;
        boolean cellular = transport.equals("cellular");
        boolean wifi = transport.equals("wifi");
        boolean validated = network.validated;
        boolean blank = StringHelpers.isBlank(network.address);
        boolean usable = false;
        if (!blank && (validated || cellular) && (!wifi || validated)) {
            int probeCarrier;
            if (cellular) {
                String manufacturer = Build.MANUFACTURER;
                String brand = Build.BRAND;
                if (DeviceInfo.needsCarrierProbe()) {
                    probeCarrier = 1;
                } else {
                    probeCarrier = 0;
                }
            } else {
                probeCarrier = 0;
            }
            // Cellular networks that are not validated (or on devices that need it) must reach a health URL.
            probe: {
                if (cellular && (!validated || probeCarrier != 0)) {
                    List urls = MyCoopVpnService.HEALTH_URLS;
                    // An empty URL list leaves usable false, so such a cellular network is
                    // rejected.
                    if (urls == null || !urls.isEmpty()) {
                        Iterator iterator = urls.iterator();
                        String url;
                        do {
                            if (!iterator.hasNext()) {
                                break probe;
                            }
                            url = (String) iterator.next();
                        } while (!probeNetwork(network.network, url));
                        usable = true;
                    }
                } else {
                    usable = true;
                }
            }
            if (cellular && (!validated || probeCarrier != 0)) {
                return usable;
            }
            return validated;
        }
        return false;
    }

    /**
     * Platform errors are ignored so the bookkeeping below is always reset.
     */
    public final void clearNetworkBinding() {
        try {
            ConnectivityManager systemService = getSystemService(ConnectivityManager.class);
            if (systemService != null) {
                systemService.bindProcessToNetwork(null);
            }
        } catch (Throwable e) {}
        lastStatus = null;
        boundInterfaceName = null;
        boundAddress = null;
        UnderlyingState state = this.networkState;
        synchronized (state) {
            // Version is bumped and published only when something actually changes, so repeated
            // clears produce no extra events.
            if (state.boundKey != null || state.boundKind != UnderlyingKind.None || state.underlyingApplied) {
                state.version += 1L;
                state.boundKey = null;
                UnderlyingKind kind = state.boundKind = UnderlyingKind.None;
                state.underlyingKey = null;
                state.underlyingKind = kind;
                state.underlyingApplied = false;
                state.publish();
            }
        }
    }

    /**
     * True once the service is stopped or a later startTransport has superseded this generation.
     */
    public final boolean isStaleStart(long generation) {
        long current = appliedVersion.get();
        boolean isStopped = stopped;
        LogLevel level = Logging.level;
        return isStopped || generation != current;
    }

    /**
     * Everything runs under registration.lock so a new registration cannot interleave with the
     * reset.
     */
    public final void resetCallbackState() {
        CallbackRegistration registration = this.callbackRegistration;
        synchronized (registration.lock) {
            registration.generation += 1L;
            ProbeCache cache = this.probeCache;
            synchronized (cache.lock) {
                ((ResultMap) cache.results).clear();
                cache.dirty = false;
            }
            cachedSnapshot = null;
            cachedSnapshotAt = 0L;
            // The empty snapshot gets the next generation, e.g. 4 becomes 5, so holders of the old
            // snapshot can tell it was replaced.
            networkSnapshot = new NetworkSnapshot(networkSnapshot.generation + 1L, EmptyListValue.INSTANCE, null);
            try {
                // Submission failures, such as a rejected task after the executor is shut down,
                // are ignored.
                commandExecutor.execute(new ServiceTask(this, 0));
            } catch (Throwable e) {}
            Object previous = registration.callback;
            // The callback is detached before unregistering so it is unregistered at most once.
            registration.callback = null;
            if (previous != null) {
                ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) previous;
                try {
                    ConnectivityManager systemService = getSystemService(ConnectivityManager.class);
                    if (systemService != null) {
                        systemService.unregisterNetworkCallback(callback);
                    }
                } catch (Throwable e) {}
            }
        }
    }

    /**
     * A throwing setUnderlyingNetworks counts as not applied. The entry is marked applied only if
     * the call succeeded and the network is the currently bound one.
     */
    public final void updateUnderlyingNetwork(Network network) {
        Object result;
        try {
            result = setUnderlyingNetworks(new Network[]{network});
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Boolean fallback = Boolean.FALSE;
        boolean applied = (Boolean) (result instanceof ResultFailure ? fallback : result);
        UnderlyingState state = this.networkState;
        String networkKey = networkKey(network);
        synchronized (state) {
            UnderlyingKind kind;
            // Any network other than the bound one is recorded as Other.
            if (networkKey.equals(state.boundKey)) {
                kind = state.boundKind;
            } else {
                kind = UnderlyingKind.Other;
            }
            boolean matchesBound;
            if (applied && networkKey.equals(state.boundKey)) {
                matchesBound = true;
            } else {
                matchesBound = false;
            }
            // Publishes only when the key, kind or applied flag changes.
            if (!StdHelpers.areEqual(state.underlyingKey, networkKey) || state.underlyingKind != kind || state.underlyingApplied != matchesBound) {
                state.version += 1L;
                state.underlyingKey = networkKey;
                state.underlyingKind = kind;
                state.underlyingApplied = matchesBound;
                state.publish();
            }
        }
    }

    /**
     * Compares against xrayGeneration, not appliedVersion, so a teardown alone makes earlier stop
     * tasks stale.
     */
    public final boolean isStaleStop(long generation) {
        long current = xrayGeneration.get();
        boolean isStopped = stopped;
        LogLevel level = Logging.level;
        return isStopped || generation != current;
    }

    /**
     * State is cleared whether or not the platform call succeeded.
     */
    public final void clearUnderlyingNetworks() {
        Object result;
        try {
            result = setUnderlyingNetworks(null);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Boolean fallback = Boolean.FALSE;
        Boolean cleared = (Boolean) (result instanceof ResultFailure ? fallback : result);
        UnderlyingState state = this.networkState;
        synchronized (state) {
            if (state.underlyingKey != null || state.underlyingApplied) {
                state.version += 1L;
                state.underlyingKey = null;
                state.underlyingKind = UnderlyingKind.None;
                state.underlyingApplied = false;
                state.publish();
            }
        }
    }

    /**
     * Returns the deadline in force when the transport became ready. deadline must be non-null.
     * computeRetryDelay may push the deadline out after a failed wait; a null result rethrows that
     * failure.
     */
    public final Long ensureOlcrtcReady(long generation, Long deadline, Long budget, ReadyTracker tracker) throws Exception {
        if (tracker != null) {
            ConnectionStatus status = currentStatus();
            tracker.status = status;
            tracker.state = status != null ? status.state : OlcrtcState.Starting;
            tracker.settled = false;
        }
        AtomicBoolean running = new AtomicBoolean(true);
        Thread progressThread = ThreadStarter.start("MyCoopOlcrtcProgress", new ServiceJob(running, this, generation));
        try {
            long deadlineAt = deadline.longValue();
            while (true) {
                ensureNotStopped(generation);
                // Each wait is capped at one minute and ends at the deadline.
                long remaining = deadlineAt - SystemClock.elapsedRealtime();
                if (remaining > 60000L) {
                    remaining = 60000L;
                }
                // Example: a deadline 150 s away waits 60 s; a deadline already passed gives 0,
                // which ends the budget.
                if (remaining < 0L) {
                    remaining = 0L;
                }
                if (remaining <= 0L) {
                    throw new IllegalStateException("olcrtc reconnect budget exhausted");
                }
                try {
                    Mobile.waitReady(remaining);
                    if (tracker != null) {
                        tracker.update(currentStatus());
                    }
                    return deadlineAt;
                } catch (Exception e) {
                    ensureNotStopped(generation);
                    Long extended = computeRetryDelay(generation, deadlineAt, budget, tracker);
                    if (extended == null) {
                        throw e;
                    }
                    deadlineAt = extended;
                }
            }
        } finally {
            // The progress thread is always stopped, with at most one second spent waiting for it
            // to finish.
            running.set(false);
            progressThread.interrupt();
            try {
                progressThread.join(1000L);
            } catch (Throwable e) {}
        }
    }

    public final void startCarrierWatch(long generation) {
        ThreadStarter.start("MyCoopOlcrtcCarrierWatch", new CarrierWatchTask(this, generation, 1));
    }

    /**
     * The probe window is the earlier of 60 s from now and the deadline; a null deadline means 60
     * s. A round ends at the first reachable host.
     */
    public final void ensureEndToEndPathReady(long generation, Long deadline, Long budget, ReadyTracker tracker) throws InterruptedException {
        ensureNotStopped(generation);
        if ((TransportState) OlcrtcRuntime.status.value != TransportState.Ready) {
            long deadlineAt = Math.min(SystemClock.elapsedRealtime() + 60000L, deadline != null ? deadline.longValue() : Long.MAX_VALUE);
            while (true) {
                if (SystemClock.elapsedRealtime() < deadlineAt) {
                    ensureNotStopped(generation);
                    for (ServerConfig host : (List<ServerConfig>) FALLBACK_PROBE_HOSTS) {
                        ensureNotStopped(generation);
                        long remaining = deadlineAt - SystemClock.elapsedRealtime();
                        if (remaining <= 0L) {
                            break;
                        }
                        // Each probe gets at most 15 s. Example: with 20 s left the first host
                        // gets 15 s and the second only what remains.
                        boolean reachable = isReachable(host, Math.min(15000L, remaining));
                        ensureNotStopped(generation);
                        if (reachable) {
                            if (tracker != null) {
                                tracker.markReady(currentStatus());
                            }
                            return;
                        }
                    }
                    ensureNotStopped(generation);
                    // Rounds are spaced 1.5 s apart, never sleeping past the window.
                    long pause = Math.min(1500L, deadlineAt - SystemClock.elapsedRealtime());
                    if (pause > 0L) {
                        Thread.sleep(pause);
                    }
                    ensureNotStopped(generation);
                    continue;
                }
                ensureNotStopped(generation);
                // When the window passes, computeRetryDelay may grant a new deadline; null gives
                // up.
                Long extended = computeRetryDelay(generation, deadlineAt, budget, tracker);
                if (extended == null) {
                    Errors.fail("olcRTC SOCKS end-to-end path not ready");
                    return;
                }
                deadlineAt = extended;
            }
        }
        Errors.fail("olcRTC transport is not running");
    }

    public final void startHealthCheck() {
        ThreadStarter.start("MyCoopOlcrtcHealth", new ServiceAction(this, 6));
    }

    /**
     * Incrementing appliedVersion first makes any earlier start job see itself as stale.
     */
    public final void startTransport(OlcrtcStartRequest request) {
        long generation = appliedVersion.incrementAndGet();
        olcrtcStarting = true;
        loadSelectedApps().size();
        ThreadStarter.start("MyCoopOlcrtcStart", new ServiceJob(this, request, generation));
    }

    /**
     * Takes effect only in auto transport mode. Any mode other than Xray is stored as the
     * whitelist transport.
     */
    public final void selectTransport(BypassMode mode) {
        transportSwitchPending = false;
        PreferenceStore prefs = new PreferenceStore(this);
        if (isAutoTransport(prefs)) {
            prefs.putString("transport_mode", mode == BypassMode.Xray ? "xray" : "olcrtc_whitelist");
            synchronized (transportLock) {
                TransportChoice existing = this.transportChoice;
                // The choice and its timestamp are replaced only when the mode changes, so
                // reselecting the same mode keeps the original time.
                if (existing == null || existing.mode != mode) {
                    this.transportChoice = new TransportChoice(mode, SystemClock.elapsedRealtime(), 0L, 60);
                }
            }
            // The flag keeps a second auto-transport thread and callback registration from
            // starting.
            if (!autoTransportRunning && isAutoTransport(new PreferenceStore(this))) {
                autoTransportRunning = true;
                registerNetworkCallback();
                ThreadStarter.start("MyCoopAutoTransport", new ServiceAction(this, 5));
                return;
            }
        }
    }

    /**
     * Builds a lease snapshot only when every field is valid. The ack is scheduled even when the
     * lease is rejected.
     */
    public final void applyLease(OlcrtcConfig config) {
        PreferenceStore prefs = new PreferenceStore(this);
        EngineConfig engineConfig = new EngineConfig(0, prefs);
        LeaseInfo lease = NetworkHelpers.leaseOf(config);
        int version = lease.version;
        LeaseSnapshot snapshot = null;
        // A managed lease is used only when every field is present and valid.
        if (version >= 2 && lease.managed) {
            String roomId = LeaseText.trimToNull(lease.roomId);
            if (roomId != null) {
                String keyBase64 = LeaseText.trimToNull(lease.keyBase64);
                if (keyBase64 != null) {
                    String token = lease.token;
                    int length = token.length();
                    // Accepted token lengths are 32 to 256 inclusive; 31 and 257 are rejected.
                    if (32 > length || length >= 257) {
                        token = null;
                    }
                    if (token != null) {
                        Long expiresAt = lease.expiresAt;
                        if (expiresAt != null) {
                            long expiresAtValue = expiresAt;
                            Long issuedAt = lease.issuedAt;
                            if (issuedAt != null) {
                                long issuedAtValue = issuedAt;
                                Long ttl = lease.ttl;
                                if (ttl != null) {
                                    // A negative TTL rejects the lease; zero is allowed.
                                    if (ttl.longValue() < 0L) {
                                        ttl = null;
                                    }
                                    if (ttl != null) {
                                        long ttlValue = ttl;
                                        String endpoint = lease.endpoint;
                                        if (StringHelpers.isBlank(endpoint)) {
                                            endpoint = null;
                                        }
                                        // The lease must expire strictly after it was issued, and
                                        // the token is registered only once the whole lease is
                                        // accepted.
                                        if (endpoint != null && expiresAtValue > issuedAtValue) {
                                            Secrets.register(token);
                                            snapshot = new LeaseSnapshot(roomId, token, keyBase64, expiresAtValue, issuedAtValue, ttlValue, endpoint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (snapshot != null) {
            engineConfig.apply(new LeaseUpdate(snapshot, 1));
        }
        scheduleLeaseAck(prefs, engineConfig);
    }
}
