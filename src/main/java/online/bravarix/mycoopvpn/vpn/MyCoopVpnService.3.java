package online.bravarix.mycoopvpn.vpn;

import android.net.Network;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import mobile.Mobile;

import unnamed.ActivationLock;
import unnamed.ArraysKt;
import unnamed.Assertions;
import unnamed.BuildersKt;
import unnamed.CacheEntry;
import unnamed.CancelledError;
import unnamed.CircuitState;
import unnamed.CollectionsKt;
import unnamed.ComposeUtilsKt;
import unnamed.ConnectResult;
import unnamed.ConnectSuccess;
import unnamed.DelayUtils;
import unnamed.ErrorResult2;
import unnamed.Errors;
import unnamed.Failure3;
import unnamed.Interpolation;
import unnamed.InvalidStateError;
import unnamed.JobUtils;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LeaseDirect;
import unnamed.LeaseNone;
import unnamed.LeasePolicy;
import unnamed.ManagedLease;
import unnamed.MathUtils;
import unnamed.NativeTeardown;
import unnamed.NetworkMonitor;
import unnamed.PreferenceStore;
import unnamed.ProfileCache;
import unnamed.ProfileRank;
import unnamed.ProfileStore;
import unnamed.RankComparator;
import unnamed.Result;
import unnamed.ResultUtils;
import unnamed.RetryBudget;
import unnamed.ServiceLock;
import unnamed.ServiceRunnable;
import unnamed.ServiceStarter;
import unnamed.ServiceTask;
import unnamed.StringPredicates;
import unnamed.StringUtils;
import unnamed.ThreadNameFactory;
import unnamed.TunnelController;
import unnamed.TunnelSpec;
import unnamed.TunnelSpecFactory;
import unnamed.TunnelState;
import unnamed.UnderlyingNetwork;
import unnamed.VpnCallbacks;
import unnamed.VpnSession;
import unnamed.VpnSessionManager;
import unnamed.VpnSettings;
import unnamed.XrayProfile;

public final class MyCoopVpnService extends VpnService {
    public static final Set pendingActions = ComposeUtilsKt.setOf(new String[]{"online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING",
            "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"});
    public static volatile String statusName = "disconnected";
    public volatile VpnSettings snapshot;
    public volatile boolean stopping;
    public volatile boolean starting;
    public volatile VpnSession activeSession;
    public volatile XrayProfile currentProfile;
    public volatile XrayProfile pendingProfile;
    public volatile boolean reconnecting;
    public volatile String statusMessage;
    public volatile String errorCode;
    public volatile long connectedSince;
    public volatile boolean tunnelUp;
    public VpnSessionManager proxy;
    /**
     * The delegate is created once, on first use, under synchronization.
     */
    public final LazyHolder lazyDelegate = ArraysKt.lazy(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final ServiceRunnable cleanupTask = new ServiceRunnable(this, 1);
    public final Handler cleanupMain = new Handler(Looper.getMainLooper());
    public final ServiceRunnable reconnectTask = new ServiceRunnable(this, 0);
    public final Handler reconnectMain = new Handler(Looper.getMainLooper());
    public final ServiceTask watchdogTask = new ServiceTask(this, 2);
    public final ServiceTask healthCheckTask = new ServiceTask(this, 4);
    public final AtomicLong failureCount = new AtomicLong(0L);
    public final AtomicLong sequence = new AtomicLong(0L);
    public final ServiceLock serviceLock = new ServiceLock(1);
    /**
     * One worker thread runs submitted tasks one at a time, in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadNameFactory(1));
    public final NetworkMonitor networkMonitor;
    public final ProfileCache profileCache;
    public final ProfileStore profileStore;
    public final TunnelController tunnelController;
    public volatile VpnSettings appliedSnapshot;
    public final AtomicLong operationId;
    public volatile List cachedProfiles;
    public final TunnelState tunnelState;

    /**
     * Tries the usable "white lists" profiles one after another until one brings the tunnel up.
     * A profile that fails gets a growing back-off in the stored circuit-breaker map.
     */
    public static ConnectResult connectCandidates$default(MyCoopVpnService service, List profiles,
            PreferenceStore preferenceStore, boolean spareTransient, long generation, Long deadline,
            UnderlyingNetwork underlyingNetwork, Long reconnectHint, RetryBudget retryBudget, int defaultsMask)
            throws Exception {
        // Bit 8 clear means circuit states are ignored and all usable profiles are ranked. Bits
        // 0x10, 0x80, 0x100 and 0x200 replace spareTransient, the underlying network, the
        // reconnect hint and the retry budget with their defaults.
        boolean ignoreCircuits = (defaultsMask & 8) == 0;
        if ((defaultsMask & 0x10) != 0) {
            spareTransient = false;
        }
        UnderlyingNetwork underlyingNetwork2 = (defaultsMask & 0x80) != 0 ? null : underlyingNetwork;
        Long reconnectHint2 = (defaultsMask & 0x100) != 0 ? null : reconnectHint;
        RetryBudget retryBudget2 = (defaultsMask & 0x200) != 0 ? null : retryBudget;
        if (service.isStaleStart(generation)) {
            return new ConnectResult(olcrtcStartCancelled(), null, false, 6);
        }
        // A missing device id is treated as empty, and only cache entries matching it are kept.
        String deviceId = new PreferenceStore(service).b("active_device_id");
        if (deviceId == null) {
            deviceId = "";
        }
        ArrayList usable = new ArrayList<>();
        Iterator iterator = profiles.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CacheEntry cacheEntry = JobUtils.cacheEntryOf((VpnSession) next);
            if (MathUtils.matchesDevice(cacheEntry, deviceId)) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                LeasePolicy leasePolicy = LeasePolicy.INSTANCE;
                if (ActivationLock.isLeaseUsable(cacheEntry, elapsedRealtime, LeasePolicy.leaseWindow(service))) {
                    usable.add(next);
                }
            }
        }
        // No profile for this device has a lease inside the lease window, so the profile must be
        // refreshed.
        if (usable.isEmpty()) {
            return new ConnectResult(new ErrorResult2("olcrtc_managed_lease_unusable", "Профиль «Белые списки» нужно обновить."),
                    null, false, 6);
        }
        Map circuitStates = loadCircuitBreakers(preferenceStore);
        ArrayList ids = new ArrayList<>(ArraysKt.collectionSizeOrDefault(usable, 10));
        int usableCount = usable.size();
        for (int k = 0; k < usableCount; k++) {
            ids.add(((VpnSession) usable.get(k)).id);
        }
        String lastGoodId = preferenceStore.b("olcrtc_last_good_profile_id");
        long now = System.currentTimeMillis();
        List allIds = CollectionsKt.toList(ids);
        List ordered;
        if (ignoreCircuits) {
            // Ranking takes the last good profile id into account, so it is normally tried first.
            ordered = CollectionsKt.sortedWith(allIds, new RankComparator(new ProfileRank(lastGoodId, 0), allIds, 0));
        } else {
            // Only profiles whose circuit is closed or whose back-off has run out
            ArrayList closed = new ArrayList<>();
            for (Object id : allIds) {
                CircuitState state = (CircuitState) circuitStates.get((String) id);
                // A profile with no stored state has never failed. One whose openUntil has passed
                // is eligible again.
                if (state == null || state.openUntil <= now) {
                    closed.add(id);
                }
            }
            closed.isEmpty();
            ordered = CollectionsKt.sortedWith(closed, new RankComparator(new ProfileRank(lastGoodId, 1), allIds, 1));
        }
        // Every usable profile is still in back-off, so the caller is told to fall back to another
        // method.
        if (ordered.isEmpty()) {
            return new ConnectResult(new ErrorResult2("olcrtc_circuit_open",
                    "Белые списки временно недоступны. Приложение попробует другой способ автоматически."), null, false, 6);
        }
        Iterator idIterator = ordered.iterator();
        int index = 0;
        Result result = null;
        boolean anyTransient = false;
        while (idIterator.hasNext()) {
            Object next = idIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                ArraysKt.throwIndexOverflow();
                throw null;
            }
            String profileId = (String) next;
            if (service.isStaleStart(generation)) {
                return new ConnectResult(olcrtcStartCancelled(), null, false, 6);
            }
            // A passed deadline ends the run with the retry flag set to true, unlike a
            // cancellation.
            if (isDeadlinePassed(deadline)) {
                return new ConnectResult(new ErrorResult2("olcrtc_reconnect_wave_timeout",
                        "Белые списки не восстановили соединение за отведённое время."), null, true, 2);
            }
            VpnSession session = null;
            for (int k = 0; k < usableCount; k++) {
                VpnSession candidate = (VpnSession) usable.get(k);
                if (ArraysKt.equalsValue(candidate.id, profileId)) {
                    session = candidate;
                    break;
                }
            }
            // Ordered ids all come from usable, so a match is expected here.
            if (session == null) {
                Assertions.fail("Collection contains no element matching the predicate.");
                return null;
            }
            // Any profile after the first is a fallback, so the status and the foreground
            // notification say so.
            if (index > 0) {
                service.publishStatus("reconnecting", "Первый способ не ответил. Пробуем резервный.", false);
                service.startForeground(1001, service.buildNotification("Белые списки: резервное подключение"));
            }
            result = null;
            int attempt = 0;
            while (true) {
                // Once an attempt has failed, the profile's final error is built here. It keeps
                // the last error code. A transient code gets the "restoring automatically" text,
                // and with no prior error the code falls back to olcrtc_start_failed.
                if (attempt >= 1) {
                    // Out of attempts: keep the last error's code and pick the text shown to the user
                    ErrorResult2 lastError = (ErrorResult2) result;
                    result = new ErrorResult2(lastError != null ? lastError.code : "olcrtc_start_failed",
                            ArraysKt.equalsValue(lastError != null ? lastError.code : null, "olcrtc_start_transient")
                                    ? "Белые списки восстанавливают связь автоматически."
                                    : lastError != null ? lastError.message
                                    : "Белые списки не подключились. Проверьте интернет и попробуйте ещё раз.");
                    break;
                }
                if (service.isStaleStart(generation)) {
                    result = olcrtcStartCancelled();
                    break;
                }
                if (isDeadlinePassed(deadline)) {
                    result = new ErrorResult2("olcrtc_reconnect_wave_timeout",
                            "Белые списки не восстановили соединение за отведённое время.");
                    break;
                }
                if (attempt > 0) {
                    service.startForeground(1001, service.buildNotification("Белые списки: повторное подключение"));
                    Thread.sleep(3000L);
                    if (service.isStaleStart(generation)) {
                        result = olcrtcStartCancelled();
                        break;
                    }
                }
                CacheEntry cacheEntry = JobUtils.cacheEntryOf(session);
                // The active device id is read again, because it can change between the initial
                // filtering and this attempt.
                String activeDeviceId = new PreferenceStore(service).b("active_device_id");
                if (activeDeviceId == null) {
                    activeDeviceId = "";
                }
                boolean leaseUsable = false;
                if (MathUtils.matchesDevice(cacheEntry, activeDeviceId)) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    LeasePolicy leasePolicy = LeasePolicy.INSTANCE;
                    leaseUsable = ActivationLock.isLeaseUsable(cacheEntry, elapsedRealtime, LeasePolicy.leaseWindow(service));
                }
                if (!leaseUsable) {
                    result = new ErrorResult2("olcrtc_managed_lease_unusable", "Профиль «Белые списки» нужно обновить.");
                } else {
                    CacheEntry leaseEntry = JobUtils.cacheEntryOf(session);
                    Object lease;
                    // Only cache entries of version 2 or later carry a lease. Mode "none" selects
                    // a direct relay lease, any other mode a managed lease. Older entries start
                    // without a lease.
                    if (leaseEntry.version >= 2) {
                        boolean direct = StringPredicates.matches(leaseEntry.mode, "none");
                        String leaseId = leaseEntry.leaseId;
                        String holderId = leaseEntry.holderId;
                        String relayKey = leaseEntry.relayKey;
                        boolean relayFlag = leaseEntry.relayFlag;
                        if (direct) {
                            lease = new LeaseDirect(leaseId, holderId, relayKey, relayFlag, leaseEntry.relayHost,
                                    leaseEntry.relayToken, leaseEntry.relayPort, leaseEntry.relayRegion);
                        } else {
                            lease = new ManagedLease(leaseId, holderId, relayKey, relayFlag);
                        }
                    } else {
                        lease = LeaseNone.INSTANCE;
                    }
                    Object outcome;
                    try {
                        service.ensureNotStopped(generation);
                        UnderlyingNetwork physical;
                        if (underlyingNetwork2 == null) {
                            // Wait up to 45 s (or the deadline) for a usable physical network
                            long waitUntil = Math.min(SystemClock.elapsedRealtime() + 45000L, deadline.longValue());
                            while (true) {
                                if (service.isStaleStart(generation) || SystemClock.elapsedRealtime() >= waitUntil) {
                                    physical = null;
                                    break;
                                }
                                physical = service.resolveActiveNetwork(null);
                                if (physical != null && service.isUsableNetwork(physical)) {
                                    break;
                                }
                                Thread.sleep(1000L);
                            }
                            if (physical == null) {
                                throw new IllegalStateException("physical network or carrier DNS not ready");
                            }
                        } else {
                            physical = underlyingNetwork2;
                        }
                        UnderlyingNetwork bound;
                        // The native start is serialized on ActivationLock.monitor. Any previous
                        // network binding is dropped first, then the wait below is capped at 5 s
                        // and at the time left to the deadline, e.g. 3 s left gives a 3000 ms
                        // wait. If no time is left, or the wait or readiness check fails,
                        // NativeTeardown is thrown.
                        synchronized (ActivationLock.monitor) {
                            service.ensureNotStopped(generation);
                            service.unbindNetwork();
                            long waitMs = Math.min(deadline - SystemClock.elapsedRealtime(), 5000L);
                            if (waitMs < 0L) {
                                waitMs = 0L;
                            }
                            if (waitMs <= 0L || !DelayUtils.waitFor(waitMs)) {
                                throw NativeTeardown.INSTANCE;
                            }
                            service.ensureNotStopped(generation);
                            if (!DelayUtils.INSTANCE.isReady()) {
                                throw NativeTeardown.INSTANCE;
                            }
                            service.ensureNotStopped(generation);
                            // started is set just before the start call and handed to release in
                            // the finally block. This way release learns whether a native start
                            // was attempted, even when the start call throws.
                            boolean started = false;
                            try {
                                bound = service.bindUnderlayNetwork(physical);
                                if (bound == null) {
                                    throw new IllegalStateException("physical network binding failed");
                                }
                                // The Mobile core is configured before start. DNS comes from the
                                // bound interface, and the SOCKS listener is bound to loopback on
                                // port 10818.
                                Mobile.setProtector(new VpnCallbacks(service));
                                Mobile.setLogWriter(new VpnCallbacks(service));
                                Mobile.setProviders();
                                Mobile.setDNS(BuildersKt.dnsServers(bound.interfaceName));
                                Mobile.setSocksListenHost("127.0.0.1");
                                Mobile.setTransport(session.transport);
                                Mobile.setDebug(false);
                                Mobile.setVP8Options(session.vp8Fps, session.vp8Batch);
                                Mobile.setLivenessOptions(20000L, 90000L, 4L);
                                started = true;
                                if (lease.equals(LeaseNone.INSTANCE)) {
                                    Mobile.startWithTransport(session.server, session.transport, session.room, session.client,
                                            session.key, 10818L, "", "");
                                } else if (lease instanceof ManagedLease) {
                                    Mobile.startWithTransportLease(session.server, session.transport, session.room,
                                            session.client, session.key, 10818L, "", "", ((ManagedLease) lease).leaseId,
                                            ((ManagedLease) lease).holderId);
                                } else if (lease instanceof LeaseDirect) {
                                    Mobile.startWithTransportLeaseDirect(session.server, session.transport, session.room,
                                            session.client, session.key, 10818L, "", "", ((LeaseDirect) lease).leaseId,
                                            ((LeaseDirect) lease).holderId, ((LeaseDirect) lease).relayHost,
                                            ((LeaseDirect) lease).relayToken, ((LeaseDirect) lease).relayPort,
                                            ((LeaseDirect) lease).relayRegion);
                                } else {
                                    throw new InvalidStateError(0);
                                }
                            } finally {
                                DelayUtils.release(started);
                            }
                        }
                        service.ensureNotStopped(generation);
                        Long waited = service.waitForReconnect(generation, deadline, reconnectHint2, retryBudget2);
                        service.ensureNotStopped(generation);
                        service.awaitEndToEndPath(generation, waited, reconnectHint2, retryBudget2);
                        service.ensureNotStopped(generation);
                        service.ensureNotStopped(generation);
                        TunnelSpec tunnelSpec = TunnelSpecFactory.build(session.id, bound.interfaceName);
                        VpnSessionManager manager = service.proxy;
                        if (manager == null) {
                            manager = new VpnSessionManager(service);
                            service.proxy = manager;
                        }
                        // The operation id comes from an increment, so each establish call gets a
                        // fresh value. isStaleStop checks it both before and after
                        // establishTunnel, because a stop can arrive while the tunnel is being
                        // built.
                        long operation = service.failureCount.incrementAndGet();
                        if (service.isStaleStop(operation)) {
                            outcome = vpnOperationCancelled();
                        } else {
                            service.sequence.set(operation);
                            Result established = VpnSessionManager.establishTunnel(manager, tunnelSpec,
                                    service.loadSelectedApps(), ArraysKt.setOfOne(bound.interfaceName),
                                    new Network[]{bound.network}, 8);
                            if (!service.isStaleStop(operation)) {
                                outcome = established;
                            } else {
                                // A newer stop arrived meanwhile: tear the fresh tunnel down again
                                if (service.sequence.compareAndSet(operation, 0L)) {
                                    manager.stopTunnel();
                                    if (service.proxy == manager) {
                                        service.proxy = null;
                                    }
                                }
                                outcome = vpnOperationCancelled();
                            }
                        }
                        service.ensureNotStopped(generation);
                        // A cancelled VPN operation is rethrown as CancelledError, so the catch
                        // below wraps it. The error path then reports it as a start cancellation
                        // and skips unbinding and error-code mapping.
                        if (outcome instanceof ErrorResult2
                                && ((ErrorResult2) outcome).code.equals("vpn_operation_cancelled")) {
                            throw CancelledError.INSTANCE;
                        }
                        // On success, the VPN's underlying network is switched to the bound one. A
                        // failing applyLease is ignored, so it cannot turn a live connection into
                        // a failure.
                        if (outcome.equals(ConnectSuccess.INSTANCE)) {
                            service.updateUnderlyingNetwork(bound.network);
                            try {
                                service.applyLease(session);
                            } catch (Throwable ignored) {
                            }
                        }
                    } catch (Throwable e) {
                        outcome = new Failure3(e);
                    }
                    Throwable error = ResultUtils.extractError(outcome);
                    if (error != null) {
                        // A cancellation or a superseded start keeps the current network binding
                        // and is reported as a plain start cancellation.
                        if (error != CancelledError.INSTANCE && !service.isStaleStart(generation)) {
                            service.unbindNetwork();
                            String message = error.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            String code;
                            // The checks run in this order: native teardown first, then the
                            // deadline, then the message text. "physical network binding failed"
                            // and "physical network or carrier DNS not ready" both map to
                            // olcrtc_physical_not_ready.
                            if (error == NativeTeardown.INSTANCE) {
                                code = "olcrtc_native_teardown_pending";
                            } else if (isDeadlinePassed(deadline)) {
                                code = "olcrtc_reconnect_wave_timeout";
                            } else {
                                String lowerMessage = message.toLowerCase(Locale.ROOT);
                                if (StringUtils.contains(lowerMessage, "physical network", false)
                                        || StringUtils.contains(lowerMessage, "carrier dns", false)) {
                                    code = "olcrtc_physical_not_ready";
                                } else {
                                    code = isRetryableError(message) ? "olcrtc_start_transient" : "olcrtc_start_failed";
                                }
                            }
                            // The user text depends only on isRetryableError, not on the code
                            // chosen above.
                            outcome = new ErrorResult2(code, isRetryableError(message)
                                    ? "Белые списки не подключились с первого раза. Приложение пробует восстановить связь автоматически."
                                    : "Белые списки не подключились. Проверьте интернет и попробуйте ещё раз.");
                        } else {
                            outcome = olcrtcStartCancelled();
                        }
                    }
                    result = (Result) outcome;
                }
                if (!result.equals(ConnectSuccess.INSTANCE)) {
                    // Any result that is neither success nor ErrorResult2 is reported and yields
                    // null.
                    if (!(result instanceof ErrorResult2)) {
                        Errors.report();
                        return null;
                    }
                    // Once pending is set, exhausted stays true for the rest of the run.
                    if (retryBudget2 != null) {
                        retryBudget2.exhausted = retryBudget2.exhausted || retryBudget2.pending;
                    }
                    if (!service.isStaleStart(generation) && !isStartCancelled(result)) {
                        // Only a transient failure advances the attempt counter; any other failure
                        // ends this profile's loop.
                        if (isTransientFailure((ErrorResult2) result)) {
                            attempt++;
                            continue;
                        }
                    } else {
                        result = olcrtcStartCancelled();
                    }
                }
                break;
            }
            // Success clears this profile's circuit and records it as the last good profile for
            // the next ranking.
            if (result.equals(ConnectSuccess.INSTANCE)) {
                if (service.isStaleStart(generation)) {
                    return new ConnectResult(olcrtcStartCancelled(), null, false, 6);
                }
                Map storedStates = loadCircuitBreakers(preferenceStore);
                LinkedHashMap updatedStates = new LinkedHashMap<>(storedStates);
                updatedStates.remove(profileId);
                saveCircuitBreakers(preferenceStore, updatedStates);
                preferenceStore.c("olcrtc_last_good_profile_id", profileId);
                return new ConnectResult(result, session, false, 4);
            }
            if (result instanceof ErrorResult2) {
                if (retryBudget2 != null) {
                    retryBudget2.exhausted = retryBudget2.exhausted || retryBudget2.pending;
                }
                if (!service.isStaleStart(generation) && !isStartCancelled(result)) {
                    ErrorResult2 failure = (ErrorResult2) result;
                    // A pending native teardown stops the whole run instead of trying the next
                    // profile, and the result is flagged with true.
                    if (failure.code.equals("olcrtc_native_teardown_pending")) {
                        return new ConnectResult(result, null, true, 2);
                    }
                    boolean transientFailure = isTransientFailure(failure);
                    anyTransient = anyTransient || transientFailure;
                    String code = failure.code;
                    // Environmental failures never open a circuit: no physical network, wave
                    // timeout and pending native teardown are all excluded. Transient failures are
                    // also spared when spareTransient is set.
                    if (!code.equals("olcrtc_physical_not_ready") && !code.equals("olcrtc_reconnect_wave_timeout")
                            && !code.equals("olcrtc_native_teardown_pending") && (!transientFailure || !spareTransient)) {
                        // Open this profile's circuit for a back-off that grows with each failure (at most the third step)
                        Map storedStates = loadCircuitBreakers(preferenceStore);
                        LinkedHashMap updatedStates = new LinkedHashMap<>(storedStates);
                        CircuitState state = (CircuitState) updatedStates.get(profileId);
                        long nowMillis = System.currentTimeMillis();
                        int failures;
                        if (state != null) {
                            failures = state.failures;
                        } else {
                            failures = 0;
                        }
                        // The failure count is capped at 3, so the back-off index stays within
                        // 0..2. The first failure uses BACKOFF_MS[0], and the third and every
                        // later one use BACKOFF_MS[2].
                        failures++;
                        long[] backoff = Interpolation.BACKOFF_MS;
                        if (failures > 3) {
                            failures = 3;
                        }
                        updatedStates.put(profileId, new CircuitState(failures, nowMillis + backoff[failures - 1]));
                        saveCircuitBreakers(preferenceStore, updatedStates);
                    }
                    index = nextIndex;
                    continue;
                }
                return new ConnectResult(olcrtcStartCancelled(), null, false, 6);
            }
            Errors.report();
            return null;
        }
        // All candidates failed. The last profile's error is returned, or a generic one if none
        // ran. The flag tells whether any failure was transient.
        ErrorResult2 lastError = (ErrorResult2) result;
        return new ConnectResult(lastError == null
                ? new ErrorResult2("olcrtc_candidates_failed",
                "Белые списки не подключились. Приложение попробует снова автоматически.")
                : lastError, null, anyTransient, 2);
    }
}
