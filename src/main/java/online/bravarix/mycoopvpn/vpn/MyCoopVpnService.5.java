package online.bravarix.mycoopvpn.vpn;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import unnamed.ArrayHelpers;
import unnamed.CallbackRegistration;
import unnamed.CharsetHolder;
import unnamed.CloseHelpers;
import unnamed.CollectionHelpers;
import unnamed.ConnectionTracker;
import unnamed.DumpOptions;
import unnamed.EmptySetValue;
import unnamed.FailureResult;
import unnamed.KotlinHelpers;
import unnamed.LazyValue;
import unnamed.LockMode;
import unnamed.LogFiles;
import unnamed.NamedThreadFactory;
import unnamed.NativeLifecycle;
import unnamed.NativeProgress;
import unnamed.NativeState;
import unnamed.NetworkKind;
import unnamed.NetworkSnapshot;
import unnamed.OlcrtcCodec;
import unnamed.OlcrtcProfile;
import unnamed.PrefsWriter;
import unnamed.ProbeTask;
import unnamed.ProxySession;
import unnamed.RateLimiter;
import unnamed.ReconnectDiagnostics;
import unnamed.ReconnectRequest;
import unnamed.RingDeque;
import unnamed.RuntimeConfig;
import unnamed.RuntimeSettings;
import unnamed.ServiceAction;
import unnamed.ServiceLazyInit;
import unnamed.ServiceScope;
import unnamed.ServiceTask;
import unnamed.SessionRegistry;
import unnamed.SessionStatus;
import unnamed.SetHelpers;
import unnamed.StaleGenerationException;
import unnamed.StatusSnapshots;
import unnamed.StringChecks;
import unnamed.UnderlayFence;
import unnamed.UnderlayGate;
import unnamed.UnderlayNetwork;
import unnamed.UnderlayNetworkCallback;
import unnamed.UnderlayTracker;
import unnamed.ValueHolder;
import unnamed.XrayProfile;

/**
 * Static running and statusName hold the last published state, so they can be read without a
 * service instance.
 */
public final class MyCoopVpnService extends VpnService {
    public static volatile boolean running;
    public static volatile String statusName = "disconnected";
    public volatile NetworkSnapshot networkSnapshot;
    public volatile boolean connecting;
    public volatile OlcrtcProfile olcrtcConfig;
    public volatile XrayProfile xrayConfig;
    public volatile boolean applying;
    public ReconnectRequest reconnectRequest;
    public volatile boolean startFailed;
    public volatile boolean selectedTarget;
    public volatile boolean keepAlive;
    public volatile String lastStatus;
    public volatile String boundInterfaceName;
    public volatile String boundAddress;
    public volatile long cleanupStamp;
    public long startedAt;
    public volatile boolean entitlementScheduled;
    public volatile boolean managedLeaseChecking;
    public volatile boolean proxyRunning;
    public volatile boolean fallbackActive;
    public ProxySession proxy;
    public long generationId;
    public final LazyValue lazyDelegate = KotlinHelpers.lazyOf(LockMode.SYNCHRONIZED, new ServiceLazyInit(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final ServiceTask reconnectTask =
            new ServiceTask(this, 1);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask cleanupTask =
            new ServiceTask(this, 0);
    public final ServiceAction connectTask =
            new ServiceAction(this, 2);
    public final ServiceAction carrierTask =
            new ServiceAction(this, 3);
    public final ServiceAction reapplyTask =
            new ServiceAction(this, 4);
    public final AtomicLong sequence = new AtomicLong(0L);
    public final AtomicLong appliedVersion = new AtomicLong(0L);
    public final CallbackRegistration lock = new CallbackRegistration(1);
    public final UnderlayTracker networkState;
    public final ValueHolder diagnostics;
    public volatile NetworkSnapshot cachedSnapshot;
    public final ConnectionTracker connectionTracker;
    public final AtomicLong eventCounter;
    public final ServiceScope jobScope;
    public final Object cacheLock;
    public final RingDeque cache;
    public final Object stateLock;
    public String lastNetworkKey;

    public final void writeOlcrtcSettings(OlcrtcProfile profile, List list) {
        // Old active settings are cleared first so keys from the other mode do not linger.
        clearActiveSettings();
        PrefsWriter prefs = new PrefsWriter(this);
        prefs.put("active_olcrtc_profile_id", profile.profileId);
        prefs.put("active_olcrtc_provider", profile.provider);
        prefs.put("active_olcrtc_transport", profile.transport);
        prefs.put("active_olcrtc_room_id", profile.roomId);
        prefs.put("active_olcrtc_key_hex", profile.keyHex);
        prefs.put("active_olcrtc_client_id", profile.clientId);
        prefs.put("active_olcrtc_vp8_fps", String.valueOf(profile.vp8Fps));
        prefs.put("active_olcrtc_vp8_batch", String.valueOf(profile.vp8Batch));
        ArrayList encoded = new ArrayList<>(KotlinHelpers.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each candidate is encoded separately and stored as one serialized list.
            encoded.add(OlcrtcCodec.encode((OlcrtcProfile) iterator.next()));
        }
        prefs.put("active_olcrtc_candidates", KotlinHelpers.serializeList(encoded));
        // The mode is written last, after all of its settings.
        prefs.put("active_vpn_mode", "olcrtc");
    }

    public final void writeXraySettings(XrayProfile profile, boolean whitelistFallback) {
        clearActiveSettings();
        PrefsWriter prefs = new PrefsWriter(this);
        prefs.put("active_xray_profile_id", profile.profileId);
        prefs.put("active_xray_config", profile.config);
        prefs.put(
                "active_vpn_mode",
                whitelistFallback ? "xray_whitelist_fallback" : "xray");
    }

    public final void resetSessionIds() {
        // A new generation from the shared counter and a fresh random key mark a new session; the
        // shared status is cleared under its own lock.
        generationId = SessionRegistry.generationCounter.incrementAndGet();
        lastNetworkKey = UUID.randomUUID().toString();
        SessionStatus status = SessionRegistry.status;
        synchronized (status) {
            status.generation = null;
            status.olcrtc = false;
            status.snapshot = null;
        }
    }

    public final long cleanupForStart() {
        traceStage("cleanup_begin");
        // Both flags are read before teardown and before olcrtcConfig is cleared, since after that
        // they would always look inactive.
        boolean hadOlcrtc = olcrtcConfig != null;
        boolean wasConnecting = connecting;
        RuntimeSettings settings = RuntimeConfig.current;
        boolean olcrtcActive = hadOlcrtc || wasConnecting;
        teardown(true);
        applying = false;
        cleanupStamp = 0L;
        olcrtcConfig = null;
        cancelPendingWork();
        if (olcrtcActive) {
            traceStage("olcrtc_stop_begin");
            stopOlcrtc();
            traceStage("olcrtc_stop_done");
        } else {
            resetOlcrtcState();
            traceStage("olcrtc_skip_inactive");
        }
        // The sequence is bumped only after every stop step, so the value returned belongs to this
        // start alone.
        long generation = sequence.incrementAndGet();
        traceStage("cleanup_done");
        traceStage("generation_acquired");
        return generation;
    }

    public final void requestState(String state) {
        // Session identity is created lazily, since terminal states reset it to 0 and an empty
        // key.
        if (generationId == 0L) {
            generationId = SessionRegistry.generationCounter.incrementAndGet();
        }
        if (StringChecks.isBlank(lastNetworkKey)) {
            lastNetworkKey = UUID.randomUUID().toString();
        }
        AtomicLong counter = SessionRegistry.generationCounter;
        long gen = generationId;
        boolean hasActiveOlcrtc = (olcrtcConfig != null);
        SessionStatus status = SessionRegistry.status;
        synchronized (status) {
            Long current = (Long) status.generation;
            // The shared status is rebuilt only when the generation or the olcrtc flag differs,
            // not on every call.
            if (current == null || current.longValue() != gen || status.olcrtc != hasActiveOlcrtc) {
                status.generation = gen;
                status.olcrtc = hasActiveOlcrtc;
                status.snapshot = StatusSnapshots.of(hasActiveOlcrtc);
            }
        }
        // Removing first keeps at most one cleanup pending; each call pushes it back to 60 s from
        // now.
        retryHandler.removeCallbacks(cleanupTask);
        retryHandler.postDelayed(cleanupTask, 60000L);
        OlcrtcProfile profile = olcrtcConfig;
        if (profile != null) {
            // If the olcrtc session check fails, no status is published.
            if (!checkOlcrtcSession(profile)) return;
        } else {
            refreshXrayState();
        }
        publishStatus(state, null, true);
    }

    public final void publishStatus(String state, String extra, boolean connected) {
        // Active states hold the underlay and ending states release it; an unknown state leaves
        // the gate as it is.
        switch (state) {
            case "disconnected":
                releaseUnderlay(); break;
            case "expired":
                releaseUnderlay(); break;
            case "connecting":
                activateUnderlay(); break;
            case "connected":
                activateUnderlay(); break;
            case "reconnecting":
                activateUnderlay(); break;
            case "error":
                releaseUnderlay(); break;
            case "disconnecting":
                releaseUnderlay(); break;
            case "connected_whitelist_fallback":
                activateUnderlay(); break;
            default: break;
        }

        // Terminal states drop the session identity.
        if (state.equals("disconnected") || state.equals("expired") || state.equals("error")) {
            SessionStatus status = SessionRegistry.status;
            synchronized (status) {
                status.generation = null;
                status.olcrtc = false;
                status.snapshot = null;
            }
            generationId = 0L;
            lastNetworkKey = "";
        }
        running = connected;
        statusName = state;
        Intent intent =
                new Intent("online.bravarix.mycoopvpn.vpn.STATUS_CHANGED")
                        .setPackage(getPackageName())
                        .putExtra("connected", connected)
                        .putExtra("state", state);
        // olcrtc takes precedence over xray when both are set.
        if (olcrtcConfig != null) {
            intent.putExtra("transport_mode", "olcrtc_whitelist");
        } else if (xrayConfig != null) {
            intent.putExtra("transport_mode", "xray");
        }
        // A null or blank message is left out of the intent.
        if (extra != null && !StringChecks.isBlank(extra)) {
            intent.putExtra("message", extra);
        }
        sendBroadcast(intent);
    }

    public final void activateUnderlay() {
        UnderlayGate gate = underlayGate();
        synchronized (gate) {
            // The gate is changed under its own lock; the activation hook runs after the lock is
            // released.
            gate.active = true;
            gate.update();
        }
        onUnderlayActivated();
    }

    public final void traceStage(String stage) {
        appendDebugLog("xray_stage=".concat(stage));
    }

    public final void appendDebugLog(String line) {
        try {
            File externalFilesDir = getExternalFilesDir(null);
            // With no external files directory nothing is logged. All other failures are swallowed
            // too, so logging never breaks the caller.
            if (externalFilesDir == null) return;
            File logFile = LogFiles.logFile(externalFilesDir);
            String text = line.concat("\n");
            Charset charset = CharsetHolder.DEFAULT;
            // The file is opened in append mode, so each call adds one line.
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
            try {
                LogFiles.writeText(fileOutputStream, text, charset);
            } catch (Throwable error) {
                // The stream is closed before the write failure is rethrown.
                CloseHelpers.closeFinally(fileOutputStream, error);
                throw error;
            }
            fileOutputStream.close();
        } catch (Throwable ignore) {
        }
    }

    public final void registerNetworkCallback() {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        if (cm == null) return;
        CallbackRegistration registration = this.lock;
        synchronized (registration.monitor) {
            // Only one callback is registered at a time; later calls return while one is held.
            if (registration.callback != null) return;
            // The generation is bumped before the callback is built, so each callback carries its
            // own number. A failed registration bumps it again, so that callback's number never
            // matches the current one.
            long generation = ++registration.generation;
            UnderlayNetworkCallback callback = new UnderlayNetworkCallback(this, generation);
            try {
                NetworkRequest request =
                        new NetworkRequest.Builder()
                                .addCapability(12)
                                .addCapability(15)
                                .build();
                cm.registerNetworkCallback(request, callback);
                registration.callback = callback;
            } catch (Throwable ignore) {
                ++registration.generation;
            }
        }
    }

    public final UnderlayNetwork awaitUsableNetwork(
            long activeGeneration, Long timeoutMs, String requiredFamily) throws InterruptedException {
        long deadline = SystemClock.elapsedRealtime() + 45000L;
        // timeoutMs is an absolute elapsedRealtime value, not a duration. The wait ends at
        // whichever comes first, 45 s from now or timeoutMs; e.g. now 10000 and timeoutMs 30000
        // gives a deadline of 30000, polled about once per second.
        if (deadline > timeoutMs) deadline = timeoutMs;
        while (!isGenerationStale(activeGeneration)
                && olcrtcConfig != null
                && SystemClock.elapsedRealtime() < deadline) {
            UnderlayNetwork underlay = findUnderlay(requiredFamily);
            if (underlay != null && isUsable(underlay)) return underlay;
            Thread.sleep(1000L);
        }
        return null;
    }

    public final void failStart() {
        // The error state is terminal, so publishing it also clears the session identity before
        // the service stops.
        startFailed = true;
        publishStatus(
                "error",
                "VPN не смог начать подключение",
                false);
        stopSelf();
    }

    @Override
    public final void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        List expectedArgs = DumpOptions.EXPECTED_ARGS;
        String json = null;
        List argList = (args != null) ? ArrayHelpers.asList(args) : null;
        List expected = DumpOptions.EXPECTED_ARGS;
        // Output is produced only when the arguments equal the expected list exactly; any other
        // dump request prints nothing.
        if (!KotlinHelpers.areEqual(argList, expected)) return;

        UnderlayFence fenceState = this.networkState.fence;
        ReconnectDiagnostics native0 = (ReconnectDiagnostics) this.diagnostics.value;
        ProxySession p = proxy;
        Set rangeValue;
        if (p != null) {
            rangeValue = (Set) ((ValueHolder) p.allowedApps).value;
        } else {
            rangeValue = null;
        }
        Set currentRange = (rangeValue == null) ? EmptySetValue.INSTANCE : rangeValue;

        long bundleGen = fenceState.generation;
        boolean exact = fenceState.exactApplied;
        // True only when the allowed-apps set is exactly the Chrome package. Without a proxy the
        // set is empty, so this is false.
        boolean rangeIsChrome = currentRange.equals(SetHelpers.setOf("com.android.chrome"));
        boolean target = selectedTarget;
        int reconnectWaveCount = native0.reconnectWaveCount;
        int progressExtensions = native0.progressExtensionCount;
        boolean abortedAfterProgress = native0.abortedAfterProgress;
        long physicalReadyElapsedMs = native0.physicalReadyElapsedMs;
        NativeProgress progress = native0.progress;
        ValueHolder teardown = NativeState.lifecycle;
        // Any of these three lifecycle states means native shutdown is still pending.
        boolean casTeardown =
                (NativeLifecycle) teardown.value == NativeLifecycle.StopRequestedDuringStart
                        || (NativeLifecycle) teardown.value == NativeLifecycle.Stopping
                        || (NativeLifecycle) teardown.value == NativeLifecycle.Quarantined;
        List args1 = (args != null) ? ArrayHelpers.asList(args) : null;
        if (KotlinHelpers.areEqual(args1, expected)) {
            json = new StringBuilder(256)
                    .append("{\"schema\":3,\"generation\":").append(bundleGen < 0L ? 0L : bundleGen)
                    .append(",\"exactUnderlayApplied\":").append(exact)
                    .append(",\"vpnUidRangeExact\":").append(rangeIsChrome)
                    .append(",\"selectedTarget\":").append(target)
                    .append(",\"reconnectWaveCount\":").append(reconnectWaveCount < 0 ? 0 : reconnectWaveCount)
                    .append(",\"progressExtensionCount\":").append(progressExtensions < 0 ? 0 : progressExtensions)
                    .append(",\"abortedAfterProgress\":").append(abortedAfterProgress)
                    .append(",\"physicalReadyElapsedMs\":").append(physicalReadyElapsedMs < 0L ? 0L : physicalReadyElapsedMs)
                    .append(",\"nativeProgressStage\":\"").append(progress.stage)
                    .append("\",\"nativeTeardownPending\":").append(casTeardown)
                    .append('}')
                    .toString();
        }

        if (json == null) return;
        writer.println(json);
    }

    public final UnderlayNetwork bindUnderlayNetwork(UnderlayNetwork candidate) {
        Object bindResult;
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        if (cm == null) return null;
        UnderlayNetwork current = describeNetwork(cm, candidate.network);
        if (current == null) return null;

        try {
            bindResult = cm.bindProcessToNetwork(current.network);
        } catch (Throwable t) {
            bindResult = new FailureResult(t);
        }
        // A throwing bind counts the same as a bind that returned false.
        boolean bound = (Boolean) (bindResult instanceof FailureResult ? Boolean.FALSE : bindResult);

        if (bound) {
            // The network is described again after binding because it can vanish in between. If it
            // is gone, the process is unbound so it is not left pinned to a dead network.
            UnderlayNetwork final0 = describeNetwork(cm, current.network);
            if (final0 == null) {
                try {
                    cm.bindProcessToNetwork(null);
                } catch (Throwable throwable1) {
                }
                return null;
            }
            lastStatus = networkKey(final0.network);
            boundInterfaceName = final0.interfaceName;
            boundAddress = final0.transport;
            UnderlayTracker tunnelController = this.networkState;
            String networkClass = networkKey(final0.network);
            String family = final0.transport;
            NetworkKind familyEnum =
                    family.equals("wifi")
                            ? NetworkKind.Wifi
                            : family.equals("cellular")
                            ? NetworkKind.Cellular
                            : NetworkKind.Other;
            synchronized (tunnelController) {
                // The tracker version moves only when the network key or kind really changes. The
                // applied flag is cleared unless the new pair equals the last applied pair.
                if (!KotlinHelpers.areEqual(tunnelController.networkKey, networkClass)
                        || tunnelController.networkType != familyEnum) {
                    ++tunnelController.version;
                    tunnelController.networkKey = networkClass;
                    tunnelController.networkType = familyEnum;
                    boolean unchanged =
                            KotlinHelpers.areEqual(tunnelController.appliedKey, networkClass)
                                    && tunnelController.appliedType == familyEnum;
                    if (!unchanged) tunnelController.applied = false;
                    tunnelController.publish();
                }
            }
            if (this.proxy != null) applyUnderlay(final0.network);
            return final0;
        }
        return null;
    }

    public final void ensureNotStopped(long activeGeneration) {
        // The same shared exception instance is thrown on every stale generation.
        if (isGenerationStale(activeGeneration)) throw StaleGenerationException.INSTANCE;
    }

    public final boolean probeNetwork(Network network, String family) {
        ExecutorService executorService =
                Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
        try {
            Object result =
                    executorService.submit(new ProbeTask(this, network, family))
                            .get(4000L, TimeUnit.MILLISECONDS);
            return (Boolean) result;
        } catch (Exception ignore) {
            return false;
        } finally {
            executorService.shutdownNow();
        }
    }

    public final long nextEventTime() {
        long now = SystemClock.elapsedRealtime();
        synchronized (cacheLock) {
            // Forget events older than five minutes.
            long cutoff = now - 300000L;
            while (true) {
                RingDeque localCopy = this.cache;
                Number oldestOrNull = (Long) (localCopy.isEmpty() ? null : localCopy.elements[localCopy.head]);
                if (oldestOrNull == null || oldestOrNull.longValue() > cutoff) break;
                this.cache.removeFirst();
            }
            List timestamps = CollectionHelpers.toList(this.cache);
            // A refused time is not recorded; the caller gets the later allowed time instead. Only
            // times actually granted enter the window.
            if (!RateLimiter.isAllowed(timestamps, now)) {
                now = RateLimiter.nextAllowedTime(timestamps, now);
            } else {
                this.cache.addLast(now);
            }
            return now;
        }
    }
}
