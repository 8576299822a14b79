package online.bravarix.mycoopvpn.vpn;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AckAccepted;
import unnamed.AckResult;
import unnamed.BootIdentity;
import unnamed.Closeables;
import unnamed.CollectionHelpers;
import unnamed.CoreHelpers;
import unnamed.DeviceBinding;
import unnamed.DispatcherProvider;
import unnamed.EngineType;
import unnamed.Errors;
import unnamed.Failure;
import unnamed.GenerationCounter;
import unnamed.HttpSettings;
import unnamed.IndexedAccessor;
import unnamed.ItemSequence;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LeaseAckCall;
import unnamed.LeaseFilter;
import unnamed.LeaseMissing;
import unnamed.LeaseRevoked;
import unnamed.LeaseState;
import unnamed.LeaseStatus;
import unnamed.LeaseStore;
import unnamed.LeaseValid;
import unnamed.ManagedLease;
import unnamed.MappedSequence;
import unnamed.Mapper;
import unnamed.MobileApi;
import unnamed.NamedThreadFactory;
import unnamed.NetworkEntry;
import unnamed.NetworkInfo;
import unnamed.NetworkKind;
import unnamed.NetworkSnapshot;
import unnamed.RangeHelpers;
import unnamed.RefreshGate;
import unnamed.Results;
import unnamed.SecurePrefs;
import unnamed.Sequences;
import unnamed.ServiceLambda;
import unnamed.ServiceModels;
import unnamed.ServiceScope;
import unnamed.ServiceStarter;
import unnamed.ServiceTask;
import unnamed.SetHelpers;
import unnamed.SnapshotTask;
import unnamed.StartCancelled;
import unnamed.StartResult;
import unnamed.StartSucceeded;
import unnamed.StringHelpers;
import unnamed.ThreadLauncher;
import unnamed.TokenCheck;
import unnamed.UnderlyingNetwork;
import unnamed.UnitValue;
import unnamed.WhitelistConfig;
import unnamed.WhitelistLease;
import unnamed.XrayLaunchConfig;
import unnamed.XrayRunner;
import unnamed.XraySession;

/**
 * VPN service that tracks the device's networks, picks the underlying network and DNS server for
 * the tunnel, can fall back from the whitelist tunnel to a cached Xray profile, acknowledges
 * managed leases and checks the whitelist entitlement.
 */
public final class MyCoopVpnService extends VpnService {
    // Endpoints probed to confirm that the fallback tunnel carries traffic.
    public static final List PROBE_URLS = CoreHelpers.listOf(new String[]{"https://api.vpn-service.example/api/v1/mobile/ping",
            "https://www.google.com/generate_204"});
    /**
     * Fallback snapshot for currentUnderlyingNetwork, used only while it is at most 2000 ms old by
     * cachedSnapshotAt, which is on the elapsedRealtime clock.
     */
    public volatile NetworkSnapshot cachedSnapshot;
    public volatile long cachedSnapshotAt;
    public volatile boolean connected;
    public volatile WhitelistConfig whitelistConfig;
    public volatile XraySession xraySession;
    public boolean restarting;
    public volatile boolean fallbackActive;
    public volatile boolean fallbackAttempted;
    public volatile String lastStatus;
    public volatile boolean entitlementRefreshScheduled;
    public volatile boolean entitlementRefreshDue;
    public volatile boolean foregroundStarted;
    public volatile boolean profileLoaded;
    public XrayRunner xrayRunner;
    public volatile boolean autoRecover;
    public long generationId;
    public final LazyHolder lazyDelegate = CoreHelpers.lazyOf(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final Handler leaseAckHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask connectTask = new ServiceTask(this, 2);
    public final AtomicBoolean leaseAckRunning = new AtomicBoolean(false);
    public final ServiceTask leaseAckTask = new ServiceTask(this, 4);
    /**
     * Each fallback start takes the next value. A start whose value has gone stale must not keep
     * its runner running.
     */
    public final AtomicLong startGeneration = new AtomicLong(0L);
    /**
     * Holds the generation that owns the running Xray runner, or 0. It is cleared only by
     * compareAndSet, so an older start cannot clear a newer one.
     */
    public final AtomicLong activeStartGeneration = new AtomicLong(0L);
    public final GenerationCounter networkGeneration = new GenerationCounter(1);
    /**
     * Single thread, so snapshot refreshes run one at a time and in submission order.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final RefreshGate snapshotRefresh;
    public volatile NetworkSnapshot networkSnapshot;
    public final ServiceScope jobScope;

    /**
     * Returns null when ConnectivityManager is unavailable or any call throws. A partly built list
     * is never returned.
     */
    public final NetworkSnapshot readNetworkSnapshot() {
        ConnectivityManager systemService = getSystemService(ConnectivityManager.class);
        if (systemService != null) {
            Object outcome;
            try {
                Network[] allNetworks = systemService.getAllNetworks();
                ArrayList list = new ArrayList<>();
                outcome = list;
                for (Network network : allNetworks) {
                    NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(network);
                    NetworkInfo info;
                    LinkProperties linkProperties;
                    // Networks without capabilities or link properties are skipped, not reported
                    // with empty data.
                    if (networkCapabilities != null
                            && (linkProperties = systemService.getLinkProperties(network)) != null) {
                        String name = network.toString();
                        NetworkKind kind = classifyNetwork(networkCapabilities);
                        Iterable dnsServers = linkProperties.getDnsServers();
                        ArrayList dnsAddresses = new ArrayList<>();
                        for (InetAddress address : (Iterable<InetAddress>) dnsServers) {
                            String hostAddress = address.getHostAddress();
                            // Blank DNS host strings are dropped, so dnsAddresses may end up
                            // empty.
                            if (hostAddress == null || StringHelpers.isBlank(hostAddress)) {
                                hostAddress = null;
                            }
                            if (hostAddress != null) {
                                dnsAddresses.add(hostAddress);
                            }
                        }
                        // 4 is NetworkCapabilities.TRANSPORT_VPN
                        boolean hasTransport = networkCapabilities.hasTransport(4);
                        info = new NetworkInfo(network, name, kind, dnsAddresses, hasTransport);
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        list.add(info);
                    }
                }
            } catch (Throwable e) {
                outcome = new Failure(e);
            }
            List list = (List) (outcome instanceof Failure ? null : outcome);
            if (list != null) {
                return ServiceModels.snapshotOf(list);
            }
        }
        return null;
    }

    // Removes the lease from the store unless it is still active on this boot; returns whether it was removed.
    public final boolean dropIfLeaseInactive(LeaseStore store, ManagedLease lease) {
        // Realtime is read before the boot id and is the only time used in the check.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String bootId = BootIdentity.currentBootId(this);
        boolean blankBootId = StringHelpers.isBlank(bootId);
        // The lease starts as Untrusted, so any failed check below leads to removal.
        LeaseStatus status = LeaseStatus.Untrusted;
        LeaseStatus active = LeaseStatus.Active;
        // A blank current boot id, or a lease recorded on another boot, never counts as active.
        if (!blankBootId && bootId.equals(lease.bootId)) {
            long anchorRealtime = lease.anchorRealtime;
            // If realtime is below the anchor, the clock cannot be compared, and the lease stays
            // Untrusted.
            if (elapsedRealtime >= anchorRealtime) {
                long sinceAnchor = elapsedRealtime - anchorRealtime;
                Object outcome;
                try {
                    // If the sum overflows, the lease stays Untrusted instead of wrapping.
                    // Example: usedMs 60000, anchor 1000000, now 1030000 gives used 90000. With
                    // durationMs 90000 that is Expired, because the bound is inclusive.
                    outcome = Math.addExact(lease.usedMs, sinceAnchor);
                } catch (Throwable e) {
                    outcome = new Failure(e);
                }
                Long used = (Long) (outcome instanceof Failure ? null : outcome);
                if (used != null) {
                    status = used.longValue() >= lease.durationMs ? LeaseStatus.Expired : active;
                }
            }
        }
        boolean removed = false;
        if (status != active) {
            store.removeIf(new LeaseFilter(lease, 0));
            removed = true;
        }
        return removed;
    }

    /**
     * Removes every key in SECURE_STORE_KEYS from the secure preferences, one edit per key.
     */
    public final void clearSecureStore() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("mycoopvpn_secure_store", 0);
        for (String key : (List<String>) SECURE_STORE_KEYS) {
            // A blank key, or one containing ':', throws. Keys earlier in the list have already
            // been removed by then.
            if (!StringHelpers.isBlank(key)) {
                if (!StringHelpers.contains(key, ":", false)) {
                    sharedPreferences.edit().remove(key).apply();
                    continue;
                }
                Errors.throwIllegalArgument("Store key must not contain ':'");
                return;
            }
            Errors.throwIllegalArgument("Store key must not be blank");
            break;
        }
    }

    /**
     * With preferred set, this uses the preferred entry, otherwise the default entry. Returns null
     * when there is no usable entry or no DNS server.
     */
    public final UnderlyingNetwork currentUnderlyingNetwork(boolean preferred) {
        NetworkSnapshot snapshot = networkSnapshot;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        NetworkSnapshot recent = cachedSnapshot;
        // Example: cachedSnapshotAt 10000 and now 12500 gives 2500 ms, so the cached snapshot is
        // ignored.
        if (recent == null || elapsedRealtime - cachedSnapshotAt > 2000L) {
            recent = null;
        }
        // Refresh and cache are consulted only when the current snapshot lacks the wanted entry.
        // The refresh is not awaited, so this call still answers from the current or the cached
        // snapshot.
        if ((preferred ? ServiceModels.preferredEntry(snapshot) : snapshot.defaultEntry) == null) {
            long snapshotGeneration = snapshot.generation;
            RefreshGate gate = this.snapshotRefresh;
            // Start at most one background refresh, and not more often than every 500 ms.
            refresh: {
                synchronized (gate) {
                    if (gate.inFlight) {
                        break refresh;
                    }
                    long lastStartedAt = gate.lastStartedAt;
                    // Long.MIN_VALUE marks "never started", so the first refresh skips the 500 ms
                    // spacing.
                    if (lastStartedAt != Long.MIN_VALUE && elapsedRealtime - lastStartedAt < 500L) {
                        break refresh;
                    }
                    gate.inFlight = true;
                    gate.lastStartedAt = elapsedRealtime;
                }
                GenerationCounter counter = this.networkGeneration;
                long currentGeneration;
                synchronized (counter.lock) {
                    currentGeneration = counter.value;
                }
                Object submitted;
                try {
                    // The task receives both the live network generation and the generation of the
                    // snapshot it replaces.
                    backgroundExecutor.execute(new SnapshotTask(this, currentGeneration, snapshotGeneration));
                    submitted = UnitValue.INSTANCE;
                } catch (Throwable e) {
                    submitted = new Failure(e);
                }
                // If submission fails, inFlight is cleared here. Otherwise the gate would block
                // every later refresh.
                if (Results.exceptionOf(submitted) != null) {
                    RefreshGate failedGate = this.snapshotRefresh;
                    synchronized (failedGate) {
                        failedGate.inFlight = false;
                    }
                }
            }
            if (recent != null) {
                snapshot = recent;
            }
        }
        NetworkEntry entry;
        if (preferred) {
            entry = ServiceModels.preferredEntry(snapshot);
        } else {
            entry = snapshot.defaultEntry;
        }
        if (entry != null) {
            NetworkKind kind = entry.kind;
            if (kind != null) {
                // Prefer the first DNS server without ':' (an IPv4 address).
                Iterator iterator = entry.dnsServers.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (StringHelpers.containsChar((String) candidate, ':'));
                String dns = (String) candidate;
                // With no IPv4 server, the first server of any family is used. A network with no
                // DNS server yields null.
                if (dns == null) {
                    dns = (String) CollectionHelpers.firstOrNull(entry.dnsServers);
                    if (dns == null) {
                        return null;
                    }
                }
                return new UnderlyingNetwork((Network) entry.network, dns, ServiceModels.toFlags(kind.flags), kind.type);
            }
        }
        return null;
    }

    /**
     * Returns true only when the cached Xray profile is running and one probe URL answered through
     * it. Each cancellation or deadline check that fails returns false.
     */
    public final boolean tryWhitelistFallback(SecurePrefs prefs, long startToken, Long deadline) {
        boolean cancelled = isStartCancelled(startToken);
        boolean started = false;
        if (!cancelled && !isDeadlinePassed(deadline)) {
            String profileId = prefs.get("cached_xray_profile_id");
            String config = prefs.get("cached_xray_config");
            if (profileId != null && !StringHelpers.isBlank(profileId) && config != null && !StringHelpers.isBlank(config)) {
                // Set before any network work, so a failed attempt is still recorded.
                fallbackAttempted = true;
                publishStatus("reconnecting",
                        "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438. \u041f\u0440\u043e\u0431\u0443\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u043e\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435.",
                        false);
                startForeground(1001,
                        buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438: \u043f\u0440\u043e\u0431\u0443\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435"));
                // The underlying network is chosen before stopOlcRtc runs, and the start token is
                // checked again afterward.
                UnderlyingNetwork underlying = selectUnderlyingNetwork(null);
                stopOlcRtc();
                if (!isStartCancelled(startToken)) {
                    boolean reachable;
                    if (underlying != null) {
                        Network network = underlying.network;
                        if (network != null) {
                            Object parsed;
                            try {
                                // Address of the first VLESS outbound in the cached config.
                                JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
                                // Only the first outbound with protocol "vless" and its first
                                // vnext entry are used. A missing match or missing fields throws,
                                // which counts as unreachable.
                                MappedSequence sequence = Sequences.map(CollectionHelpers.asSequence(RangeHelpers.until(0, outbounds.length())), new IndexedAccessor(20, outbounds));
                                Iterator iterator = ((ItemSequence) sequence.source).iterator();
                                Object match;
                                Object candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                                    }
                                    match = candidate = ((Mapper) sequence.mapper).apply(iterator.next());
                                } while (!CoreHelpers.areEqual(((JSONObject) candidate).optString("protocol"), "vless"));
                                JSONObject server = ((JSONObject) match).getJSONObject("settings")
                                        .getJSONArray("vnext").getJSONObject(0);
                                parsed = new InetSocketAddress(server.getString("address"), server.getInt("port"));
                            } catch (Throwable e) {
                                parsed = new Failure(e);
                            }
                            InetSocketAddress address = (InetSocketAddress) (parsed instanceof Failure ? null : parsed);
                            if (address != null) {
                                // TCP reachability check of the server over the underlying network.
                                Object connectResult;
                                probe: {
                                    Throwable error;
                                    failed: {
                                        Socket socket;
                                        try {
                                            socket = network.getSocketFactory().createSocket();
                                        } catch (Throwable createError) {
                                            error = createError;
                                            break failed;
                                        }
                                        try {
                                            // Timeout is the time left to the deadline, clamped to
                                            // 1..3500 ms, or 3500 with no deadline. Example:
                                            // deadline 2000 ms away gives 2000. Already past gives
                                            // 1.
                                            socket.connect(address,
                                                    deadline == null ? 3500
                                                    : (int) RangeHelpers.coerceIn(deadline.longValue() - SystemClock.elapsedRealtime(), 1L,
                                                    3500L));
                                        } catch (Throwable connectError) {
                                            try {
                                                throw connectError;
                                            } catch (Throwable rethrown) {
                                                try {
                                                    // On a failed connect, the socket is closed and any
                                                    // close error is attached to the connect error.
                                                    // Every failure path ends as unreachable.
                                                    Closeables.closeFinally(socket, connectError);
                                                    throw rethrown;
                                                } catch (Throwable closeError) {
                                                    error = closeError;
                                                    break failed;
                                                }
                                            }
                                        }
                                        try {
                                            socket.close();
                                            connectResult = Boolean.TRUE;
                                            break probe;
                                        } catch (Throwable closeError) {
                                            error = closeError;
                                        }
                                    }
                                    connectResult = new Failure(error);
                                }
                                Boolean unreachable = Boolean.FALSE;
                                reachable = (Boolean) (connectResult instanceof Failure ? unreachable : connectResult);
                            } else {
                                reachable = false;
                            }
                        } else {
                            reachable = false;
                        }
                    } else {
                        reachable = false;
                    }
                    if (reachable) {
                        XrayRunner runner = this.xrayRunner;
                        if (runner == null) {
                            runner = new XrayRunner(this);
                            this.xrayRunner = runner;
                        }
                        // The service's own package is always added to the selected apps.
                        LinkedHashSet packages = SetHelpers.plus(selectedAppPackages(), getPackageName());
                        if (!isStartCancelled(startToken) && !isDeadlinePassed(deadline)) {
                            long generation = startGeneration.incrementAndGet();
                            // The generation is taken before the reset, so a start that began in
                            // the meantime makes this one stale.
                            resetTunnelState();
                            StartResult result;
                            if (isGenerationStale(generation)) {
                                result = cancelledResult();
                            } else {
                                activeStartGeneration.set(generation);
                                result = XrayRunner.start(runner, new XrayLaunchConfig(profileId, config), packages, null, null, 20);
                                // Staleness is checked again after the start. The runner is
                                // stopped only if this generation still owns
                                // activeStartGeneration, and the field is cleared only if it still
                                // points to this runner.
                                if (isGenerationStale(generation)) {
                                    if (activeStartGeneration.compareAndSet(generation, 0L)) {
                                        runner.stop();
                                        if (this.xrayRunner == runner) {
                                            this.xrayRunner = null;
                                        }
                                    }
                                    result = cancelledResult();
                                }
                            }
                            if (result.equals(StartSucceeded.INSTANCE)) {
                                if (!isStartCancelled(startToken) && !isDeadlinePassed(deadline)) {
                                    List probeUrls = PROBE_URLS;
                                    // An empty probe list releases the runner and fails.
                                    if (probeUrls == null || !probeUrls.isEmpty()) {
                                        Iterator iterator = probeUrls.iterator();
                                        boolean responded;
                                        do {
                                            if (!iterator.hasNext()) {
                                                runner.release();
                                                return false;
                                            }
                                            String url = (String) iterator.next();
                                            // Once the deadline has passed, each remaining URL
                                            // counts as no response, so the loop ends by releasing
                                            // the runner.
                                            if (isDeadlinePassed(deadline)) {
                                                responded = false;
                                            } else {
                                                Object probeResult;
                                                try {
                                                    URLConnection connection = new URL(url).openConnection();
                                                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                                                    int timeoutMs;
                                                    if (deadline == null) {
                                                        timeoutMs = 3500;
                                                    } else {
                                                        timeoutMs = (int) RangeHelpers.coerceIn(deadline - SystemClock.elapsedRealtime(), 1L, 3500L);
                                                    }
                                                    httpsConnection.setConnectTimeout(timeoutMs);
                                                    httpsConnection.setReadTimeout(timeoutMs);
                                                    // HEAD with redirects off. Any status from 100 to
                                                    // 599 counts, because getting a response at all
                                                    // shows the tunnel carries traffic.
                                                    httpsConnection.setRequestMethod("HEAD");
                                                    httpsConnection.setUseCaches(false);
                                                    httpsConnection.setInstanceFollowRedirects(false);
                                                    boolean gotResponse;
                                                    try {
                                                        int responseCode = httpsConnection.getResponseCode();
                                                        gotResponse = 100 <= responseCode && responseCode < 600;
                                                    } finally {
                                                        httpsConnection.disconnect();
                                                    }
                                                    probeResult = gotResponse;
                                                } catch (Throwable e) {
                                                    probeResult = new Failure(e);
                                                }
                                                Boolean noResponse = Boolean.FALSE;
                                                if (probeResult instanceof Failure) {
                                                    probeResult = noResponse;
                                                }
                                                responded = (Boolean) probeResult;
                                            }
                                        } while (!responded);
                                        if (isStartCancelled(startToken)) {
                                            return false;
                                        }
                                        // From here the fallback becomes the active session. The
                                        // whitelist config is cleared before the session is
                                        // applied.
                                        fallbackActive = true;
                                        whitelistConfig = null;
                                        xraySession = new XraySession(profileId, config);
                                        if (isStartCancelled(startToken)) {
                                            return false;
                                        }
                                        XraySession session = xraySession;
                                        applyXraySession(session, true);
                                        if (isStartCancelled(startToken)) {
                                            return false;
                                        }
                                        setConnectedStatus("connected_whitelist_fallback");
                                        setActiveEngine(EngineType.Xray);
                                        // Same notification id as above, so this replaces the
                                        // "trying" notification.
                                        startForeground(1001,
                                                buildNotification("\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0432\u043a\u043b\u044e\u0447\u0451\u043d \u0432\u043c\u0435\u0441\u0442\u043e \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432"));
                                        return true;
                                    }
                                    runner.release();
                                    return false;
                                }
                                return false;
                            }
                            // A start that is neither succeeded nor cancelled is treated as
                            // impossible. A cancelled start returns false.
                            if (!(result instanceof StartCancelled)) {
                                Errors.unreachable();
                                return false;
                            }
                            return started;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A blank or missing token means nothing is sent. At most the first 4 pending leases are
     * handled per call.
     */
    public final void acknowledgeManagedLeases(SecurePrefs prefs, LeaseStore store) {
        String token = prefs.get("access_token");
        if (token != null) {
            if (StringHelpers.isBlank(token)) {
                token = null;
            }
            if (token != null) {
                TokenCheck.validate(token);
                // Acknowledgements go through the local SOCKS proxy of the tunnel.
                MobileApi api = new MobileApi(new HttpSettings(5000, new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 10818))), 0);
                for (ManagedLease lease : (List<ManagedLease>) CollectionHelpers.firstN(4, store.pending())) {
                    if (!dropIfLeaseInactive(store, lease)) {
                        int nextAttempt;
                        // Each lease gets up to 3 attempts and is checked for activity again
                        // before each one. A lease that expires, or whose boot changed, is dropped
                        // without acknowledgement.
                        for (int attempt = 0; attempt < 3 && !dropIfLeaseInactive(store, lease); attempt = nextAttempt) {
                            Object response;
                            try {
                                LeaseAckCall call = new LeaseAckCall(api, token, lease, null, 15);
                                response = (AckResult) RangeHelpers.runBlocking(DispatcherProvider.IO, call);
                            } catch (Throwable e) {
                                response = new Failure(e);
                            }
                            // Request errors count the same as a rejected acknowledgement and lead
                            // to a retry.
                            if (response instanceof Failure) {
                                response = null;
                            }
                            AckResult ackResult = (AckResult) response;
                            if (ackResult instanceof AckAccepted) {
                                AckAccepted accepted = (AckAccepted) ackResult;
                                // Only a matching lease id, status "acknowledged" and a positive
                                // acknowledgedAt remove the lease. Any other answer is retried.
                                if (accepted.leaseId.equals(lease.id) && accepted.status.equals("acknowledged") && accepted.acknowledgedAt > 0L) {
                                    store.removeIf(new LeaseFilter(lease, 0));
                                    break;
                                }
                            }
                            nextAttempt = attempt + 1;
                            if (nextAttempt < 3) {
                                try {
                                    // Backoff is 250 ms after the first attempt and 500 ms after
                                    // the second, with no wait after the last.
                                    Thread.sleep((attempt + 1L) * 250L);
                                } catch (Throwable ignored) {}
                            }
                        }
                    }
                }
            }
        }
    }

    public final void scheduleLeaseAcks(SecurePrefs prefs, LeaseStore store) {
        // A delayed ack run that is still queued is cancelled first, so this call replaces it.
        leaseAckHandler.removeCallbacks(leaseAckTask);
        // Starts at most one ack thread at a time. If leaseAckRunning is left true, no later run
        // can start.
        if (!store.pending().isEmpty() && leaseAckRunning.compareAndSet(false, true)) {
            ThreadLauncher.startNamed("MyCoopManagedLeaseAck", new ServiceLambda(this, prefs, store, 14));
        }
    }

    /**
     * Does nothing without a whitelist config. Device binding is checked before the lease is
     * evaluated.
     */
    public final void checkWhitelistEntitlement() {
        WhitelistConfig config = whitelistConfig;
        if (config == null) {
            return;
        }
        WhitelistLease lease = ServiceModels.leaseOf(config);
        String deviceId = new SecurePrefs(this).get("active_device_id");
        // A missing device id is compared as an empty string.
        if (!DeviceBinding.matchesDevice(lease, deviceId == null ? "" : deviceId)) {
            handleEntitlementRevoked();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LeaseState state = ServiceModels.evaluateLease(lease, elapsedRealtime, BootIdentity.currentBootId(this));
        if (state.equals(LeaseMissing.INSTANCE)) {
            handleLeaseMissing();
            return;
        }
        if (state instanceof LeaseRevoked) {
            handleEntitlementRevoked();
            return;
        }
        if (state instanceof LeaseValid) {
            if (((LeaseValid) state).refreshDue) {
                entitlementRefreshDue = true;
                // entitlementRefreshDue is set on every check. While entitlementRefreshScheduled
                // stays true, no second refresh thread starts.
                if (!entitlementRefreshScheduled) {
                    entitlementRefreshScheduled = true;
                    ThreadLauncher.startNamed("MyCoopEntitlement", new ServiceStarter(this, 1));
                }
            }
            // A valid lease reapplies the config even when a refresh is due.
            applyWhitelistConfig(config);
            return;
        }
        Errors.unreachable();
    }
}
