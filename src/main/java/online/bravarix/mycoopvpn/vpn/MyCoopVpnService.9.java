package online.bravarix.mycoopvpn.vpn;
import android.net.Network;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import unnamed.ActivationErrorRecorder;
import unnamed.CacheEntry;
import unnamed.ConnectionSnapshot;
import unnamed.ConnectionStatus;
import unnamed.ConnectionStore;
import unnamed.EventThrottle;
import unnamed.FallbackPolicy;
import unnamed.JobGate;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.ListUtils;
import unnamed.NetworkEntry;
import unnamed.NetworkInfo;
import unnamed.NetworkMonitor;
import unnamed.ObjectUtils;
import unnamed.PrefStore;
import unnamed.ProbeHost;
import unnamed.ProbeResult;
import unnamed.ProfileStore;
import unnamed.ReconnectCallback;
import unnamed.RetryBudget;
import unnamed.RetryState;
import unnamed.RetryWindow;
import unnamed.RuntimeLock;
import unnamed.RuntimeState;
import unnamed.ServiceStarter;
import unnamed.ServiceTask;
import unnamed.SessionHandle;
import unnamed.StartNow;
import unnamed.StartQueued;
import unnamed.StartRequest;
import unnamed.SwitchDecision;
import unnamed.TaskRunner;
import unnamed.TransportMode;
import unnamed.TransportState;
import unnamed.TunnelController;
import unnamed.TunnelState;
import unnamed.UnderlayCallback;
import unnamed.UnderlayDecision;
import unnamed.VpnSession;
import unnamed.VpnSessionManager;
import unnamed.VpnSettings;
import unnamed.XrayConfig;

public final class MyCoopVpnService extends VpnService
{
    public static final List HEALTH_URLS = ObjectUtils.listOf(new String[]{"https://api.vpn-service.example/api/v1/health",
            "https://www.google.com/generate_204"});
    public static final List PROBE_HOSTS = ObjectUtils.listOf(new ProbeHost[]{new ProbeHost("ya.ru"), new ProbeHost("api.vpn-service.example"),
            new ProbeHost("api.ipify.org")});
    public static volatile String statusName = "disconnected";
    public volatile VpnSession olcrtcConfig;
    public volatile XrayConfig xrayConfig;
    // VLESS-профиль для авто-возврата в Xray при возврате обычной сети
    public volatile XrayConfig cachedXrayProfile;
    public volatile String currentProfileId;
    public SessionHandle session;
    public volatile boolean stopped;
    public volatile boolean fallbackActive;
    public volatile boolean autoRecover;
    public volatile String currentStatus;
    public volatile String currentMessage;
    public UnderlayCallback underlayCallback;
    public volatile boolean healthy;
    public volatile boolean keepAlive;
    public VpnSessionManager proxy;
    public volatile boolean foregroundStarted;
    public TransportState connectionStatus;
    /**
     * In synchronized mode the delegate is created once, even when it is first accessed from
     * several threads.
     */
    public final LazyHolder lazyDelegate = ObjectUtils.lazy(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final ReconnectCallback reconnectTask = new ReconnectCallback(this, 1);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final ServiceTask carrierTask = new ServiceTask(this, 3);
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    public final ServiceTask reapplyTask = new ServiceTask(this, 4);
    public final AtomicLong sequence = new AtomicLong(0L);
    public final EventThrottle throttle = new EventThrottle(1);
    public final NetworkMonitor networkMonitor;
    public final ProfileStore profileStore;
    public final TunnelController tunnelController;
    public final TunnelState diagnostics;
    public volatile VpnSettings networkSnapshot;
    public final Object stateLock;
    public final ConnectionStore connectionTracker;
    public final AtomicLong eventCounter;
    public final JobGate jobScope;
    public final Object ioLock;

    // Авторежим: по результатам проверки сети переключает между Xray и белыми списками
    public final void checkConnection()
    {
        if (!stopped && !healthy)
        {
            PrefStore prefs = new PrefStore(this);
            if (modeUsesNetworkFallback(prefs))
            {
                TransportMode active;
                // An olcrtc session takes precedence over Xray when deciding the current mode.
                // With neither one, there is nothing to check.
                if (olcrtcConfig != null)
                {
                    active = TransportMode.OlcrtcWhitelist;
                }
                else
                {
                    if (xrayConfig == null)
                    {
                        return;
                    }
                    active = TransportMode.Xray;
                }
                VpnSettings ns = networkSnapshot;
                List bound = ns.networks;
                ProbeResult probe = null;
                if (!bound.isEmpty())
                {
                    Iterator iterator = bound.iterator();
                    while (iterator.hasNext())
                    {
                        NetworkInfo networkInfo = ((NetworkEntry) iterator.next()).info;
                        // A captive portal on any bound network takes priority over the
                        // active-network probes.
                        if (networkInfo != null && networkInfo.captivePortal)
                        {
                            probe = ProbeResult.CaptivePortal;
                            break;
                        }
                    }
                }
                if (probe == null)
                {
                    NetworkEntry active2 = ns.active;
                    // With no active network the result is Offline, and no URL is probed.
                    if (active2 == null)
                    {
                        probe = ProbeResult.Offline;
                    }
                    else
                    {
                        Iterable iterable = HEALTH_URLS;
                        List<Boolean> collection = new ArrayList<>(ObjectUtils.collectionSizeOrDefault(iterable, 10));
                        // Every health URL is probed even after one fails. The result is
                        // DirectSuccess only if all of them succeed, and an empty list counts as
                        // failure.
                        for (String element : (Iterable<String>) iterable)
                        {
                            collection.add(Boolean.valueOf(probeNetwork((Network) active2.network, element)));
                        }
                        if (collection.isEmpty())
                        {
                            probe = ProbeResult.DirectFailure;
                        }
                        else
                        {
                            probe = ProbeResult.DirectSuccess;
                            for (int i = 0; i < collection.size(); i++)
                            {
                                if (!collection.get(i))
                                {
                                    probe = ProbeResult.DirectFailure;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Fast path: a direct probe that succeeds while falling back from Xray restores
                // the cached profile at once, without asking the fallback policy.
                if (active == TransportMode.Xray && fallbackActive && probe == ProbeResult.DirectSuccess)
                {
                    // healthy doubles as an in-progress guard. It is set before the switch so
                    // re-entrant checks return early, and it is cleared again if the switch could
                    // not start.
                    healthy = true;
                    resetPendingState();
                    XrayConfig cached = cachedXrayProfile;
                    boolean restored;
                    if (cached == null)
                    {
                        restored = false;
                    }
                    else
                    {
                        // fallbackActive is cleared before the flow starts, so a second check
                        // during the restart takes the policy branch instead of the fast path.
                        fallbackActive = false;
                        restored = startConnectionFlow(this, cached, "Обычный интернет снова доступен. Возвращаем быстрое подключение.", "Авторежим: включаем обычный VPN", null, 24);
                    }
                    if (!restored)
                    {
                        healthy = false;
                    }
                }
                else
                {
                    boolean hasCandidates = !loadCandidates(prefs).isEmpty();
                    ConnectionSnapshot connectionDecision;
                    synchronized (ioLock)
                    {
                        TransportState current = connectionStatus;
                        if (current == null || current.mode != active)
                        {
                            // The policy state starts fresh when the active mode changed, so
                            // timings kept for the other transport never carry over.
                            current = new TransportState(active, SystemClock.elapsedRealtime(), 0L, 60);
                        }
                        // The decision and the stored next state are taken under one lock, so two
                        // concurrent checks cannot both act on the same old state.
                        connectionDecision = FallbackPolicy.decide(current, probe, hasCandidates, SystemClock.elapsedRealtime());
                        connectionStatus = connectionDecision.nextState();
                    }
                    if (connectionDecision instanceof SwitchDecision)
                    {
                        healthy = true;
                        resetPendingState();
                        int ordinal = active.ordinal();
                        // The switch handling covers only the first two transport ordinals. Any
                        // other mode is reported and nothing changes.
                        if (ordinal != 0 && ordinal != 1)
                        {
                            ActivationErrorRecorder.noWhenBranchMatched();
                            return;
                        }
                        SwitchDecision switchDecision = (SwitchDecision) connectionDecision;
                        int targetOrdinal = switchDecision.target.ordinal();
                        if (targetOrdinal != 0 && targetOrdinal != 1)
                        {
                            ActivationErrorRecorder.noWhenBranchMatched();
                            return;
                        }
                        boolean recovered = true;
                        // Target ordinal 0 returns to Xray through the cached profile. Without a
                        // cached profile the switch counts as failed.
                        if (targetOrdinal == 0)
                        {
                            XrayConfig cached = cachedXrayProfile;
                            if (cached != null)
                            {
                                fallbackActive = false;
                                recovered = startConnectionFlow(this, cached, "Обычный интернет снова доступен. Возвращаем быстрое подключение.", "Авторежим: включаем обычный VPN", null, 24);
                            }
                            else
                            {
                                recovered = false;
                            }
                        }
                        else
                        {
                            List candidates = loadCandidates(prefs);
                            CacheEntry entry = (CacheEntry) ListUtils.firstOrNull(candidates);
                            if (entry != null)
                            {
                                // The current Xray profile is cached before it is cleared below,
                                // so a later return to Xray has a profile to restore.
                                cacheXrayProfile();
                                // Every pending whitelist field is written before scheduleRetry,
                                // so the start that it triggers reads a complete candidate.
                                prefs.putString("pending_profile_id", entry.profileId);
                                prefs.putString("pending_olcrtc_candidates", ObjectUtils.toJson(candidates));
                                prefs.putString("pending_olcrtc_provider", entry.provider);
                                prefs.putString("pending_olcrtc_transport", entry.transport);
                                prefs.putString("pending_olcrtc_room_id", entry.roomId);
                                prefs.putString("pending_olcrtc_key_hex", entry.keyHex);
                                prefs.putString("pending_olcrtc_profile_name", "whitelist");
                                prefs.putString("pending_olcrtc_vp8_fps", String.valueOf(entry.vp8Fps));
                                prefs.putString("pending_olcrtc_vp8_batch", String.valueOf(entry.vp8Batch));
                                autoRecover = false;
                                fallbackActive = false;
                                publishStatus("reconnecting", "Обычная сеть ограничена. Переключаемся на белые списки.", false);
                                startForeground(1001,
                                        buildNotification("Авторежим: включаем белые списки"));
                                if (proxy == null)
                                {
                                    resetConnection();
                                    proxy = null;
                                }
                                xrayConfig = null;
                                clearSecureStore();
                                scheduleRetry();
                            }
                            else
                            {
                                recovered = false;
                            }
                        }
                        if (!recovered)
                        {
                            healthy = false;
                            // On a failed switch the policy state is rebuilt for the mode that is
                            // still active, with both timestamps set to now.
                            synchronized (ioLock)
                            {
                                connectionStatus = new TransportState(active, SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime(), 56);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void scheduleRestart()
    {
        JobGate sc = jobScope;
        synchronized (sc)
        {
            // While a health check runs, further requests only set pending and return. Only the
            // caller that sets running starts the check.
            if (sc.running)
            {
                sc.pending = true;
                return;
            }
            sc.running = true;
            sc.pending = false;
        }
        startHealthCheck();
    }

    public final void evaluateUnderlay()
    {
        UnderlayDecision decision = UnderlayDecision.Keep;
        XrayConfig xray = xrayConfig;
        boolean hasUnderlay = networkSnapshot.hasUnderlay;
        // Here keepAlive marks that the underlay was already reported unavailable. It keeps the
        // mark and the recovery from repeating.
        boolean underlayMarked = this.keepAlive;
        boolean hasXray = xray != null;
        if (!stopped && hasXray)
        {
            // Decision table: no underlay and not yet marked gives mark-unavailable, underlay back
            // while marked gives recovery, and everything else keeps the state. The same holds
            // when stopped or when there is no Xray config.
            if (!hasUnderlay && !underlayMarked)
            {
                decision = UnderlayDecision.MarkUnavailable;
            }
            else if (hasUnderlay && underlayMarked)
            {
                decision = UnderlayDecision.Recover;
            }
        }
        // The case numbers follow the declaration order Keep, MarkUnavailable, Recover.
        switch (decision.ordinal())
        {
            case 0:
                break;
            case 1:
                this.keepAlive = true;
                resetConnection();
                proxy = null;
                publishStatus("reconnecting", "Нет подключения к сети. VPN восстановится автоматически.", false);
                startForeground(1001,
                        buildNotification("VPN: ждём сеть"));
                break;
            case 2:
                // foregroundStarted acts as a one-shot guard, so no second recovery thread starts
                // while it stays true.
                if (!foregroundStarted)
                {
                    foregroundStarted = true;
                    TaskRunner.startThread("MyCoopXrayUnderlayRecovery", new ServiceStarter(this, 9));
                }
                break;
            default:
                ActivationErrorRecorder.noWhenBranchMatched();
                break;
        }
    }

    // Если старт уже идёт, новый запрос ставится в очередь и активный старт перезапускается
    public final void scheduleRetry()
    {
        // Each start request gets a 90 s deadline from now.
        long deadline = SystemClock.elapsedRealtime() + 90000L;
        ConnectionStore store = connectionTracker;
        Object decision;
        synchronized (store)
        {
            // Every request gets a new generation, and latestGeneration always records the newest
            // one, even when the request is only queued.
            long generation = store.lastGeneration + 1L;
            store.lastGeneration = generation;
            StartRequest request = new StartRequest(generation, deadline);
            store.latestGeneration = generation;
            if (store.active)
            {
                // Only one queued request is kept, and a newer one overwrites it.
                store.pending = request;
                decision = StartQueued.INSTANCE;
            }
            else
            {
                store.active = true;
                decision = new StartNow(request);
            }
        }
        // The decision is made under the store lock, but the start or teardown runs outside it.
        if (decision instanceof StartNow)
        {
            startTransport(((StartNow) decision).request);
        }
        else if (decision.equals(StartQueued.INSTANCE))
        {
            appendDebugLog("olcrtc_retry=replacing_active_start");
            // The active session is torn down and the network unbound, so the running start ends
            // and the queued request can take over.
            resetSession(false);
            unbindNetwork();
        }
        else
        {
            ActivationErrorRecorder.noWhenBranchMatched();
        }
    }

    // Время следующего повтора; null — повторять не нужно
    public final Long computeRetryDelay(long now, long podhvatEpoch, Long pid, RetryBudget gen)
    {
        RetryState decision = null;
        // Returns null when there is no pid or budget, or when the runtime is already Ready.
        if (pid != null && gen != null && (RuntimeState) RuntimeLock.INSTANCE.state != RuntimeState.Ready)
        {
            ConnectionStatus region = activeRegion();
            // The clock is read again here, so `now` is used only for the stale-start check, while
            // the window bounds use this fresh reading.
            long currentNow = SystemClock.elapsedRealtime();
            long longValue = pid;
            ConnectionStatus last = gen.lastStatus;
            long delay;
            RetryWindow window;
            // A retry window opens only when the start is not stale, the current time is within
            // [podhvatEpoch, pid), and the region has the same key as the last status with a
            // strictly newer serial (compared unsigned). The delay is capped at 16 s. With pid 40
            // 000 ms ahead it is 16 000 ms; with pid 5 000 ms ahead it is 5 000 ms.
            if (!isStaleStart(now) && currentNow >= podhvatEpoch && currentNow < longValue && last != null && region != null
                    && last.key == region.key && Long.compareUnsigned(region.serial, last.serial) > 0
                    && (delay = Math.min(16000L, longValue - currentNow)) > 0L)
            {
                window = new RetryWindow(currentNow + delay, delay);
            }
            else
            {
                window = null;
            }
            if (window == null)
            {
                // The last status is updated even when no retry is scheduled, so the next call
                // compares against the newest region.
                gen.update(region);
                return null;
            }
            gen.update(region);
            // Attempts are counted only when a retry window was produced.
            gen.attempts++;
            String t = gen.profile.name;
            if (region != null)
            {
                long serial = region.serial;
                decision = new RetryState(serial);
            }
            if (decision != null)
            {
                long nid = decision.raw;
                if (nid != 0L && nid != 1L)
                {
                    Long.compareUnsigned(nid, 3L);
                }
            }
            return window.retryAt;
        }
        return null;
    }
}
