package online.bravarix.mycoopvpn.vpn;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.sequences.Sequence;

import org.json.JSONArray;
import org.json.JSONObject;

import mobile.Mobile;

import online.bravarix.mycoopvpn.MainActivity;

import unnamed.AckAccepted;
import unnamed.AckResult;
import unnamed.ActivationErrorRecorder;
import unnamed.ActivationLock;
import unnamed.ActiveClock;
import unnamed.ActiveNetwork;
import unnamed.AllowedApps;
import unnamed.ArrayHelpers;
import unnamed.ArraysKt;
import unnamed.Assertions;
import unnamed.BootIdentity;
import unnamed.Branches;
import unnamed.BuildersKt;
import unnamed.BypassMode;
import unnamed.CacheEntry;
import unnamed.CallbackRegistration;
import unnamed.CancelledError;
import unnamed.CandidateFilter;
import unnamed.CarrierWatchTask;
import unnamed.CharsetHolder;
import unnamed.CircuitState;
import unnamed.CloseHelpers;
import unnamed.Closeables;
import unnamed.CollectionHelpers;
import unnamed.CollectionText;
import unnamed.CollectionUtils;
import unnamed.CollectionsKt;
import unnamed.ComposeUtilsKt;
import unnamed.ConnectResult;
import unnamed.ConnectSuccess;
import unnamed.ConnectionReports;
import unnamed.ConnectionStatus;
import unnamed.ConnectionStore;
import unnamed.ConnectivityEvent;
import unnamed.CoreHelpers;
import unnamed.CoreUtils;
import unnamed.Coroutines;
import unnamed.DelayUtils;
import unnamed.DeviceIdentity;
import unnamed.DeviceInfo;
import unnamed.DispatcherProvider;
import unnamed.DumpOptions;
import unnamed.EmptyListHolder;
import unnamed.EmptyListValue;
import unnamed.EmptySetHolder;
import unnamed.EmptySetValue;
import unnamed.EngineConfig;
import unnamed.EngineState;
import unnamed.EngineStatus;
import unnamed.EntryComparator;
import unnamed.Errors;
import unnamed.FailureResult;
import unnamed.FallbackDecision;
import unnamed.FallbackPolicy;
import unnamed.Filter;
import unnamed.FilterIterator;
import unnamed.LambdaDispatcher;
import unnamed.FilteredSequence;
import unnamed.HttpSettings;
import unnamed.IndexedAccessor;
import unnamed.Interpolation;
import unnamed.InvalidStateError;
import unnamed.ItemMapper;
import unnamed.ItemPredicate;
import unnamed.IterableUtils;
import unnamed.JobGate;
import unnamed.JobUtils;
import unnamed.KeyMatchLambda;
import unnamed.KotlinHelpers;
import unnamed.LazyFactory;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LeaseAck;
import unnamed.LeaseAckCall;
import unnamed.LeaseAckStatus;
import unnamed.LeaseDirect;
import unnamed.LeaseExpired;
import unnamed.LeaseFilter;
import unnamed.LeaseInfo;
import unnamed.LeaseMissing;
import unnamed.LeaseNone;
import unnamed.LeasePending;
import unnamed.LeasePolicy;
import unnamed.LeaseRevoked;
import unnamed.LeaseSnapshot;
import unnamed.LeaseStatus;
import unnamed.LeaseText;
import unnamed.LeaseUpdate;
import unnamed.LeaseValid;
import unnamed.LeaseValidator;
import unnamed.LineSequence;
import unnamed.ListHelpers;
import unnamed.ListSource;
import unnamed.ListUtils;
import unnamed.LogFiles;
import unnamed.LogLevel;
import unnamed.Logging;
import unnamed.ManagedLease;
import unnamed.ManagedLeases;
import unnamed.MappedSequence;
import kotlin.jvm.functions.Function1;
import unnamed.MobileApi;
import unnamed.MobileApiClient;
import unnamed.NamedThreadFactory;
import unnamed.NativeLifecycle;
import unnamed.NativeProgress;
import unnamed.NativeState;
import unnamed.NativeTeardown;
import unnamed.NetworkEntry;
import unnamed.NetworkHelpers;
import unnamed.NetworkKeyer;
import unnamed.NetworkKind;
import unnamed.NetworkMonitor;
import unnamed.NetworkSnapshot;
import unnamed.NetworkTraits;
import unnamed.NoItems;
import unnamed.NotBlankPredicate;
import unnamed.NumberParsing;
import unnamed.ObjectUtils;
import unnamed.OlcrtcHookCommand;
import unnamed.OlcrtcReapplyRunnable;
import unnamed.OlcrtcRecoveryFsmStatus;
import unnamed.OlcrtcRuntime;
import unnamed.OlcrtcState;
import unnamed.PermissionEvent;
import unnamed.PreferenceStore;
import unnamed.ProbeCache;
import unnamed.ProbeResult;
import unnamed.ProbeTask;
import unnamed.ProfileConfig;
import unnamed.ProfileRank;
import unnamed.ProfileStore;
import unnamed.RangeHelpers;
import unnamed.RankComparator;
import unnamed.RateLimiter;
import unnamed.ReconnectAttempt;
import unnamed.ReconnectDiagnostics;
import unnamed.ReconnectRequest;
import unnamed.RecoveryWait;
import unnamed.RefreshGate;
import unnamed.RefreshState;
import unnamed.ResultMap;
import unnamed.ResultUtils;
import unnamed.Results;
import unnamed.RetryBudget;
import unnamed.RetryOutcome;
import unnamed.RetryState;
import unnamed.RetryWindow;
import unnamed.RingDeque;
import unnamed.RuntimeConfig;
import unnamed.RuntimeLock;
import unnamed.RuntimeSettings;
import unnamed.RuntimeState;
import unnamed.ScreenStateReceiver;
import unnamed.Secrets;
import unnamed.SequenceOps;
import unnamed.SequenceUtils;
import unnamed.Sequences;
import unnamed.ServerConfig;
import unnamed.ServiceAction;
import unnamed.ServiceJob;
import unnamed.ServiceLambda;
import unnamed.ServiceModels;
import unnamed.ServiceRunnable;
import unnamed.ServiceSnapshot;
import unnamed.ServiceStarter;
import unnamed.ServiceState;
import unnamed.ServiceTask;
import unnamed.SessionMapper;
import unnamed.SessionRegistry;
import unnamed.SessionStatus;
import unnamed.SetHelpers;
import unnamed.SnapshotBuilder;
import unnamed.SnapshotTask;
import unnamed.StaleGenerationException;
import unnamed.StartCancelled;
import unnamed.StartFailure;
import unnamed.StartNow;
import unnamed.StartQueued;
import unnamed.StartRequest;
import unnamed.StatusSnapshots;
import unnamed.StatusTexts;
import unnamed.StdHelpers;
import unnamed.StringChecks;
import unnamed.StringHelpers;
import unnamed.StringParsing;
import unnamed.StringPredicates;
import unnamed.StringTools;
import unnamed.StringUtils;
import unnamed.SubscriptionStatus;
import unnamed.SubscriptionUtils;
import unnamed.SwitchDecision;
import unnamed.TaskRunner;
import unnamed.TokenCheck;
import unnamed.TraitsMatchLambda;
import unnamed.TransportChoice;
import unnamed.TransportInfo;
import unnamed.TransportState;
import unnamed.TrimFunction;
import unnamed.TunnelSpecFactory;
import unnamed.UnderlayDecision;
import unnamed.UnderlayFence;
import unnamed.UnderlayNetworkCallback;
import unnamed.UnderlyingState;
import unnamed.UnexpectedResultException;
import unnamed.UnitValue;
import unnamed.Utils;
import unnamed.ValueHolder;
import unnamed.VoidResult;
import unnamed.VpnCallbacks;
import unnamed.VpnSession;
import unnamed.VpnSessionManager;
import unnamed.WakeLockHolder;
import unnamed.WakeLockRef;
import unnamed.WhitelistLease;
import unnamed.XrayConfig;
import unnamed.XrayReapplyRunnable;
import unnamed.XrayStartJob;
import unnamed.XrayStopTask;
import unnamed.ag2;
import unnamed.rr;

/**
 * VPN service that brings up and tears down the olcRTC and Xray transports, tracks the underlying
 * network, and stops itself when the lease expires or becomes invalid.
 * <p>
 * It tracks the device's networks, picks the underlying network and DNS server for the tunnel, can
 * fall back from the whitelist tunnel to a cached Xray profile, acknowledges managed leases and
 * checks the whitelist entitlement. It runs in the foreground; its main-looper handlers,
 * single-thread executors and generation counters coordinate connecting, lease checks and traffic
 * probing.
 * <p>
 * The recovery code (recoverOlcrtc) acts only while stopped is false, olcrtcConfig is set and
 * xrayConfig is null. Other threads can change all three at any time, so every follow-up there
 * re-reads them instead of trusting an earlier check.
 * <p>
 * Static running (also readable as isRunning) and statusName hold the last published state, so
 * they can be read without a service instance.
 */
public final class MyCoopVpnService extends VpnService {
    /**
     * Static and volatile so other components and threads can read the running state without a
     * service reference.
     */
    public static volatile boolean running;
    /**
     * The same value as running, under the name MainActivity reads; publishStatus sets both
     * together.
     */
    public static volatile boolean isRunning;
    public static volatile String statusName = "disconnected";
    // Actions that may only run with an active subscription.
    /**
     * Action strings grouped as pending actions. Membership is tested by exact string match, so
     * each entry must equal the action sent with the intent.
     */
    public static final Set ACTION_NAMES = ComposeUtilsKt.setOf(new String[]{"online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING",
            "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"});
    /**
     * Probe URLs in order: the backend health endpoint first, then a public generate_204 endpoint,
     * which answers 204 with an empty body when the network reaches the internet.
     * <p>
     * Tried in list order by isUsableNetwork; the first URL that answers marks the network usable,
     * so the later URLs are only reached when earlier ones fail.
     */
    public static final List HEALTH_URLS = rr.K(new String[]{"https://api.vpn-service.example/api/v1/health",
            "https://www.google.com/generate_204"});
    /**
     * Probed in list order in every round of ensureEndToEndPathReady; one reachable host is
     * enough.
     */
    public static final List FALLBACK_PROBE_HOSTS = rr.K(new ServerConfig[]{new ServerConfig("ya.ru"), new ServerConfig("api.vpn-service.example"),
            new ServerConfig("api.ipify.org")});
    // Endpoints probed to confirm that the fallback tunnel carries traffic.
    public static final List PING_URLS = rr.K(new String[]{"https://api.vpn-service.example/api/v1/mobile/ping",
            "https://www.google.com/generate_204"});
    /**
     * The secure-store keys that clearSecureStore removes. No piece declares the list; it holds
     * the active_* keys, which every caller drops when the active session ends or is replaced
     * (expiry, an invalid lease, an error, a mode switch, a new connect). The pending_*,
     * cached_* and account keys stay, since callers write pending and cached keys just before
     * clearing.
     */
    public static final List SECURE_STORE_KEYS = rr.K(new String[]{"active_vpn_mode", "active_xray_profile_id",
            "active_xray_config", "active_olcrtc_profile_id", "active_olcrtc_provider", "active_olcrtc_transport",
            "active_olcrtc_room_id", "active_olcrtc_key_hex", "active_olcrtc_client_id", "active_olcrtc_vp8_fps",
            "active_olcrtc_vp8_batch", "active_olcrtc_candidates"});
    // SECURE_STORE_KEYS under the names other classes read to touch this class.
    public static final List PREF_KEYS = SECURE_STORE_KEYS;
    public static final List registry = SECURE_STORE_KEYS;
    public static final List sharedItems = SECURE_STORE_KEYS;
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
    // VLESS-профиль для авто-возврата в Xray при возврате обычной сети
    public volatile XrayConfig cachedXrayProfile;
    public volatile String currentProfileId;
    public volatile boolean applying;
    /**
     * pendingRequest is read and cleared only inside synchronized(stateLock), together with the
     * write to applying.
     */
    public ReconnectRequest pendingRequest;
    public volatile boolean stopped;
    public volatile boolean suppressStatus;
    public volatile boolean chromeSelected;
    public volatile boolean fallbackActive;
    public volatile boolean autoRecover;
    /**
     * Compared with the current network's key at every exit of a recovery; a difference leads to
     * scheduleReconnect when no queued request is replayed. It also seeds previousKey at the start
     * of a recovery.
     */
    public volatile String activeNetworkKey;
    public volatile String boundInterfaceName;
    public volatile String boundAddress;
    public volatile long cleanupStamp;
    /**
     * Not volatile; it is reset together with cleanupStamp and the cache under cacheLock.
     */
    public long startedAt;
    public String sessionKey = "";
    public long generationId;
    public volatile boolean healthy;
    public volatile boolean keepAlive;
    // Whether the tunnel is up (publishStatus); a newer network snapshot then starts the auto
    // network check (LambdaDispatcher kind 21).
    public volatile boolean active;
    public volatile boolean paused;
    /**
     * Written under sessionLock (see resetPendingConnection), unlike the volatile fields around
     * it.
     */
    public boolean restarting;
    public volatile boolean entitlementWarning;
    public volatile boolean managedLeaseChecking;
    public volatile boolean profileLoaded;
    public volatile boolean entitlementRefreshScheduled;
    public volatile boolean entitlementRefreshDue;
    public volatile boolean foregroundStarted;
    public volatile boolean autoTransportRunning;
    public volatile boolean transportSwitchPending;
    public volatile boolean monitoring;
    // Set when onDestroy begins; VpnCallbacks plans no reconnect from a log line after that.
    public volatile boolean shuttingDown;
    public VpnSessionManager proxy;
    public TransportChoice transportChoice;
    public ScreenStateReceiver screenReceiver;
    /**
     * Fallback snapshot for currentUnderlyingNetwork, used only while it is at most 2000 ms old by
     * cachedSnapshotAt, which is on the elapsedRealtime clock.
     */
    public volatile NetworkSnapshot cachedSnapshot;
    public volatile long cachedSnapshotAt;
    /**
     * The delegate is created once, on first use, under synchronization.
     */
    public final LazyHolder lazyDelegate = LazyFactory.create(LazyMode.SYNCHRONIZED, new ServiceStarter(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * The two handler tasks and the three posting handlers all run on the main looper.
     */
    public final ServiceRunnable reconnectTask = new ServiceRunnable(this, 1);
    /**
     * Separate from mainHandler although both run on the main looper, so callbacks posted to one
     * can be removed without cancelling the other's.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ServiceRunnable cleanupTask = new ServiceRunnable(this, 0);
    /**
     * Every ServiceTask below is posted and removed through this handler. removeCallbacks only
     * cancels posts made on the same Handler, so moving one of them to another handler would leave
     * stale posts running.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final ServiceTask connectTask = new ServiceTask(this, 2);
    public final ServiceTask carrierTask = new ServiceTask(this, 3);
    /**
     * leaseAckRunning and busy are compare-and-set guards that keep duplicate posts out.
     */
    public final AtomicBoolean leaseAckRunning = new AtomicBoolean(false);
    public final ServiceTask leaseAckTask = new ServiceTask(this, 4);
    /**
     * Bumped by every teardownXray; isStaleStop compares against it, so a stop task captured
     * before a teardown is treated as stale.
     * <p>
     * A new value is taken before reapply tasks start and passed into them. Each fallback start
     * takes the next value. A start whose value has gone stale must not keep its runner running.
     */
    public final AtomicLong xrayGeneration = new AtomicLong(0L);
    /**
     * Holds the generation that owns the running Xray runner, or 0. It is cleared only by
     * compareAndSet, so an older start cannot clear a newer one.
     */
    public final AtomicLong xraySequence = new AtomicLong(0L);
    public final CallbackRegistration lock = new CallbackRegistration(1);
    /**
     * Single-thread executors run their tasks one at a time in submission order, so work on
     * commandExecutor never overlaps itself. backgroundExecutor has its own thread and does not
     * queue behind it; snapshot refreshes run on it one at a time and in submission order.
     */
    public final ExecutorService commandExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final NetworkMonitor networkMonitor = new NetworkMonitor();
    /**
     * Recovery replaces lastKeyPoolStats while holding this object's monitor.
     */
    public final ServiceState diagnostics = new ServiceState();
    public final ProbeCache profileCache = new ProbeCache();
    public final ProfileStore profileStore = new ProfileStore(this);
    public final UnderlyingState networkState = new UnderlyingState();
    // Starts as an empty snapshot of generation 0, so readers never see null.
    public volatile NetworkSnapshot networkSnapshot = new NetworkSnapshot(0L, Collections.emptyList(), null);
    public final SnapshotBuilder snapshotBuilder = new SnapshotBuilder(this);
    public final RefreshGate snapshotRefresh = new RefreshGate();
    /**
     * Guards the pair applying and pendingRequest; recovery exits clear the first and take the
     * second inside one synchronized block.
     */
    public final Object stateLock = new Object();
    public final ConnectionStore connectionTracker = new ConnectionStore();
    /**
     * Each incrementAndGet hands out a new, larger generation. A recovery stores one in
     * attempt.generation and passes it to isStaleStart before each step.
     * <p>
     * Bumped by every startTransport; isStaleStart and isActiveGeneration compare against it, so
     * only the newest start job stays active.
     */
    public final AtomicLong appliedVersion = new AtomicLong(0L);
    // appliedVersion under the name LambdaDispatcher bumps for each Xray handover.
    public final AtomicLong eventCounter = appliedVersion;
    /**
     * The list reference is volatile, and each retry round reads it once into a local. The round
     * then works on one list even if the field is replaced while it runs.
     */
    public volatile List olcrtcCandidates = Collections.emptyList();
    public final JobGate jobScope = new JobGate();
    public final Object cacheLock = new Object();
    public final RingDeque cache = new RingDeque();
    public final RefreshState refreshState = new RefreshState();
    public final AtomicLong refreshGeneration = new AtomicLong(0L);
    public final Object sessionLock = new Object();
    // sessionLock under the name LambdaDispatcher locks while it tests and sets restarting.
    public final Object networkLock = sessionLock;
    public final AtomicLong sessionGeneration = new AtomicLong(0L);
    public final Object ioLock = new Object();
    /**
     * State of the reconnect that a native log line asks for (VpnCallbacks.writeLog), guarded by
     * reconnectLock: the session generation that asked, the elapsedRealtime deadline, and whether
     * a scheduleReconnect(long) wait is already running.
     */
    public final Object reconnectLock = new Object();
    public long reconnectGeneration;
    public long reconnectDeadline;
    public volatile boolean reconnectScheduled;

    /**
     * Sends a HEAD request through the local SOCKS proxy to the server's host (https://host/; the
     * API host follows the API base setting, apiUrl).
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
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl("https://" + server.host + "/")).openConnection(proxy);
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
     * The service's URLs on the app's API host (HEALTH_URLS, PING_URLS, the API host of
     * FALLBACK_PROBE_HOSTS) follow the API base setting, as MobileApiClient's requests do: a URL
     * under the default base's host is moved to the configured base (MobileApiClient.apiBase(),
     * e.g. http://127.0.0.1:PORT/api/v1 for the stand-in backend), its /api/v1 path to the
     * configured path. Other URLs, and every URL when no other base is set, stay as they are.
     */
    public static String apiUrl(String url) {
        URI defaultBase = URI.create(MobileApiClient.DEFAULT_API_BASE);
        URI base = URI.create(MobileApiClient.apiBase());
        String defaultRoot = defaultBase.getScheme() + "://" + defaultBase.getRawAuthority();
        if (base.equals(defaultBase) || !url.startsWith(defaultRoot + "/")) {
            return url;
        }
        String path = url.substring(defaultRoot.length());
        if (path.startsWith(defaultBase.getRawPath() + "/")) {
            path = base.getRawPath() + path.substring(defaultBase.getRawPath().length());
        }
        return base.getScheme() + "://" + base.getRawAuthority() + path;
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
        VpnSession currentSession = service.olcrtcConfig;
        // With no session, or during stop or connect, the request is dropped rather than queued.
        if (currentSession == null || service.stopped || service.connecting) return;
        synchronized (service.stateLock) {
            // Only one pending request is kept, and the reconnect that is applying picks it up
            // later.
            if (service.applying) {
                final ReconnectRequest merged = service.pendingRequest;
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
                service.pendingRequest = req;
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
        TaskRunner.startThread("MyCoopOlcrtcReconnect", () -> recoverOlcrtc(delay, service, attempt, reasonArg, currentSession));
    }

    // Restarts the whitelist mode after a network change: waits for a usable network, retries the
    // candidate profiles until the deadline and then applies a reconnect request queued meanwhile.
    public static final Unit recoverOlcrtc(long timeoutMs, MyCoopVpnService service, ReconnectAttempt attempt,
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
            String previousKey = service.activeNetworkKey;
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
                                            ActiveNetwork heldNetwork;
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
                                                Unit result;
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
                                                            name = heldNetwork.address;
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
                                                            attempt.generation = service.appliedVersion.incrementAndGet();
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
                                                    Unit done;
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
                                                    NetworkSnapshot settings = service.networkSnapshot;
                                                    ActiveNetwork status = currentNetworkOf(service);
                                                    if (status != null) {
                                                        Network network = status.getNetwork();
                                                        if (network != null) {
                                                            currentKey = networkKey(network);
                                                        }
                                                    }
                                                    // A queued request takes priority over the generic
                                                    // follow-up. It is replayed with its own delay when
                                                    // shouldApply accepts it for the current key and
                                                    // activeNetworkKey and this mode is still active.
                                                    // false is passed as the success flag because
                                                    // nothing connected.
                                                    if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.activeNetworkKey)
                                                            && !service.stopped && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                        scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                        return done;
                                                    }
                                                    if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null) {
                                                        ActiveNetwork latest = currentNetworkOf(service);
                                                        if (latest != null) {
                                                            Network network = latest.getNetwork();
                                                            if (network != null) {
                                                                service.handleNetworkChange(network);
                                                                return done;
                                                            }
                                                        }
                                                    } else if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null
                                                            && currentKey != null && !rr.f(currentKey, service.activeNetworkKey)) {
                                                        scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                    }
                                                    return done;
                                                }
                                                ReconnectRequest pending;
                                                synchronized (service.stateLock) {
                                                    service.applying = false;
                                                    pending = service.pendingRequest;
                                                    service.pendingRequest = null;
                                                }
                                                NetworkSnapshot settings = service.networkSnapshot;
                                                ActiveNetwork status = currentNetworkOf(service);
                                                if (status != null) {
                                                    Network network = status.getNetwork();
                                                    if (network != null) {
                                                        currentKey = networkKey(network);
                                                    }
                                                }
                                                if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.activeNetworkKey) && !service.stopped
                                                        && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                    return result;
                                                }
                                                // Reached when the attempt went stale during the
                                                // settle sleep. Unlike the exit above, a key change
                                                // here leads to scheduleReconnect rather than to
                                                // handleNetworkChange.
                                                if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                                        && !rr.f(currentKey, service.activeNetworkKey)) {
                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                                        boolean noName = StringUtils.isBlank(heldNetwork.address);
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
                                                                            ActiveNetwork usable;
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
                                                                                Unit done;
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
                                                                                NetworkSnapshot settings = service.networkSnapshot;
                                                                                ActiveNetwork status = currentNetworkOf(service);
                                                                                if (status != null) {
                                                                                    Network network = status.getNetwork();
                                                                                    if (network != null) {
                                                                                        currentKey = networkKey(network);
                                                                                    }
                                                                                }
                                                                                if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                        service.activeNetworkKey) && !service.stopped
                                                                                        && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null)) {
                                                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                            null, 0L, null, 30);
                                                                                    return done;
                                                                                }
                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null && currentKey != null
                                                                                        && !rr.f(currentKey, service.activeNetworkKey)) {
                                                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                                    Unit done;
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
                                                                                    NetworkSnapshot settings = service.networkSnapshot;
                                                                                    ActiveNetwork status = currentNetworkOf(service);
                                                                                    if (status != null) {
                                                                                        Network network = status.getNetwork();
                                                                                        if (network != null) {
                                                                                            currentKey = networkKey(network);
                                                                                        }
                                                                                    }
                                                                                    if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                            service.activeNetworkKey) && !service.stopped
                                                                                            && service.olcrtcConfig != null
                                                                                            && service.xrayConfig == null)) {
                                                                                        scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                null, 0L, null, 30);
                                                                                        return done;
                                                                                    }
                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                            && service.xrayConfig == null && currentKey != null
                                                                                            && !rr.f(currentKey, service.activeNetworkKey)) {
                                                                                        scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                                // 750 ms. It is passed to connectCandidates$default and also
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
                                                                                    candidates = service.olcrtcCandidates;
                                                                                    noCandidates = candidates.isEmpty();
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break;
                                                                                }
                                                                                if (noCandidates) {
                                                                                    try {
                                                                                        // When olcrtcCandidates is empty, the round uses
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
                                                                                ActiveNetwork targetNetwork;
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
                                                                                ConnectResult selection;
                                                                                RetryOutcome outcome;
                                                                                try {
                                                                                    selection = connectCandidates$default(service, candidates, prefs, forceReconnect, generation, attemptDeadlineBoxed, targetNetwork, shortDeadline,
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
                                                                                    unnamed.StartResult startResult;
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
                                                                                        isOk = rr.f(startResult, ConnectSuccess.INSTANCE);
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        break;
                                                                                    }
                                                                                    resultFailed: {
                                                                                        resultFailedInner: {
                                                                                            if (isOk) {
                                                                                                applyResult: {
                                                                                                    Unit done;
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
                                                                                                    NetworkSnapshot settings = service.networkSnapshot;
                                                                                                    ActiveNetwork status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.activeNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return done;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.activeNetworkKey)) {
                                                                                                        scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return done;
                                                                                                }
                                                                                                applied: {
                                                                                                    Unit afterRestartResult;
                                                                                                    staleAfterRestart: {
                                                                                                        Unit beforeRestartResult;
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
                                                                                                                service.writeOlcrtcSettings(chosen, service.olcrtcCandidates);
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
                                                                                                        NetworkSnapshot settings = service.networkSnapshot;
                                                                                                        ActiveNetwork status = currentNetworkOf(service);
                                                                                                        String key;
                                                                                                        Network network;
                                                                                                        if (status != null && (network = status.getNetwork()) != null) {
                                                                                                            key = networkKey(network);
                                                                                                        } else {
                                                                                                            key = null;
                                                                                                        }
                                                                                                        if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                service.activeNetworkKey) && !service.stopped
                                                                                                                && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null) {
                                                                                                            scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                    null, 0L, null, 30);
                                                                                                            return beforeRestartResult;
                                                                                                        }
                                                                                                        if (!service.stopped && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null && key != null
                                                                                                                && !rr.f(key, service.activeNetworkKey)) {
                                                                                                            scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                        }
                                                                                                        return beforeRestartResult;
                                                                                                    }
                                                                                                    ReconnectRequest pending;
                                                                                                    synchronized (service.stateLock) {
                                                                                                        service.applying = false;
                                                                                                        pending = service.pendingRequest;
                                                                                                        service.pendingRequest = null;
                                                                                                    }
                                                                                                    NetworkSnapshot settings = service.networkSnapshot;
                                                                                                    ActiveNetwork status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.activeNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return afterRestartResult;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.activeNetworkKey)) {
                                                                                                        scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return afterRestartResult;
                                                                                                }
                                                                                                Unit enabledResult;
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
                                                                                                NetworkSnapshot settings = service.networkSnapshot;
                                                                                                ActiveNetwork status = currentNetworkOf(service);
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
                                                                                                        service.activeNetworkKey) && !service.stopped
                                                                                                        && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null) {
                                                                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                            null, 0L, null, 30);
                                                                                                    return enabledResult;
                                                                                                }
                                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null && key != null
                                                                                                        && !rr.f(key, service.activeNetworkKey)) {
                                                                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                                                    Unit afterWaitResult;
                                                                                                    staleAfterWait: {
                                                                                                        Unit beforeWaitResult;
                                                                                                        staleBeforeWait: {
                                                                                                            Unit fallbackResult;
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
                                                                                                                // fallbackActive is false. If it returns true,
                                                                                                                // the recovery ends through the exit after
                                                                                                                // staleBeforeWait and returns fallbackResult without
                                                                                                                // another round. If it returns false, or was
                                                                                                                // skipped, the loop pauses and tries again.
                                                                                                                if (quickRetry != 0 || service.fallbackActive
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
                                                                                                            NetworkSnapshot settings = service.networkSnapshot;
                                                                                                            ActiveNetwork status = currentNetworkOf(service);
                                                                                                            String key;
                                                                                                            Network network;
                                                                                                            if (status != null && (network = status.getNetwork()) != null) {
                                                                                                                key = networkKey(network);
                                                                                                            } else {
                                                                                                                key = null;
                                                                                                            }
                                                                                                            if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                    service.activeNetworkKey) && !service.stopped
                                                                                                                    && service.olcrtcConfig != null
                                                                                                                    && service.xrayConfig == null) {
                                                                                                                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                        null, 0L, null, 30);
                                                                                                                return fallbackResult;
                                                                                                            }
                                                                                                            if (!service.stopped && service.olcrtcConfig != null
                                                                                                                    && service.xrayConfig == null && key != null
                                                                                                                    && !rr.f(key, service.activeNetworkKey)) {
                                                                                                                scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                            }
                                                                                                            return fallbackResult;
                                                                                                        }
                                                                                                        ReconnectRequest pending;
                                                                                                        synchronized (service.stateLock) {
                                                                                                            service.applying = false;
                                                                                                            pending = service.pendingRequest;
                                                                                                            service.pendingRequest = null;
                                                                                                        }
                                                                                                        NetworkSnapshot settings = service.networkSnapshot;
                                                                                                        ActiveNetwork status = currentNetworkOf(service);
                                                                                                        String key;
                                                                                                        Network network;
                                                                                                        if (status != null && (network = status.getNetwork()) != null) {
                                                                                                            key = networkKey(network);
                                                                                                        } else {
                                                                                                            key = null;
                                                                                                        }
                                                                                                        if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                                service.activeNetworkKey) && !service.stopped
                                                                                                                && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null) {
                                                                                                            scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                    null, 0L, null, 30);
                                                                                                            return beforeWaitResult;
                                                                                                        }
                                                                                                        if (!service.stopped && service.olcrtcConfig != null
                                                                                                                && service.xrayConfig == null && key != null
                                                                                                                && !rr.f(key, service.activeNetworkKey)) {
                                                                                                            scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                        }
                                                                                                        return beforeWaitResult;
                                                                                                    }
                                                                                                    ReconnectRequest pending;
                                                                                                    synchronized (service.stateLock) {
                                                                                                        service.applying = false;
                                                                                                        pending = service.pendingRequest;
                                                                                                        service.pendingRequest = null;
                                                                                                    }
                                                                                                    NetworkSnapshot settings = service.networkSnapshot;
                                                                                                    ActiveNetwork status = currentNetworkOf(service);
                                                                                                    String key;
                                                                                                    Network network;
                                                                                                    if (status != null && (network = status.getNetwork()) != null) {
                                                                                                        key = networkKey(network);
                                                                                                    } else {
                                                                                                        key = null;
                                                                                                    }
                                                                                                    if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                            service.activeNetworkKey) && !service.stopped
                                                                                                            && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null) {
                                                                                                        scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                                null, 0L, null, 30);
                                                                                                        return afterWaitResult;
                                                                                                    }
                                                                                                    if (!service.stopped && service.olcrtcConfig != null
                                                                                                            && service.xrayConfig == null && key != null
                                                                                                            && !rr.f(key, service.activeNetworkKey)) {
                                                                                                        scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                                    }
                                                                                                    return afterWaitResult;
                                                                                                }
                                                                                                Unit abortedResult;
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
                                                                                                NetworkSnapshot settings = service.networkSnapshot;
                                                                                                ActiveNetwork status = currentNetworkOf(service);
                                                                                                String key;
                                                                                                Network network;
                                                                                                if (status != null && (network = status.getNetwork()) != null) {
                                                                                                    key = networkKey(network);
                                                                                                } else {
                                                                                                    key = null;
                                                                                                }
                                                                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                                        service.activeNetworkKey) && !service.stopped
                                                                                                        && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null) {
                                                                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                                            null, 0L, null, 30);
                                                                                                    return abortedResult;
                                                                                                }
                                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                                        && service.xrayConfig == null && key != null
                                                                                                        && !rr.f(key, service.activeNetworkKey)) {
                                                                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                                Unit done;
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
                                                                                NetworkSnapshot settings = service.networkSnapshot;
                                                                                ActiveNetwork status = currentNetworkOf(service);
                                                                                String key;
                                                                                Network network;
                                                                                if (status != null && (network = status.getNetwork()) != null) {
                                                                                    key = networkKey(network);
                                                                                } else {
                                                                                    key = null;
                                                                                }
                                                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key,
                                                                                        service.activeNetworkKey) && !service.stopped
                                                                                        && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null) {
                                                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                            null, 0L, null, 30);
                                                                                    return done;
                                                                                }
                                                                                if (!service.stopped && service.olcrtcConfig != null
                                                                                        && service.xrayConfig == null && key != null
                                                                                        && !rr.f(key, service.activeNetworkKey)) {
                                                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                                }
                                                                                return done;
                                                                            }
                                                                            Unit done;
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
                                                                            NetworkSnapshot settings = service.networkSnapshot;
                                                                            ActiveNetwork status = currentNetworkOf(service);
                                                                            if (status != null) {
                                                                                Network network = status.getNetwork();
                                                                                if (network != null) {
                                                                                    currentKey = networkKey(network);
                                                                                }
                                                                            }
                                                                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey,
                                                                                    service.activeNetworkKey) && !service.stopped
                                                                                    && service.olcrtcConfig != null
                                                                                    && service.xrayConfig == null)) {
                                                                                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null,
                                                                                        null, 0L, null, 30);
                                                                                return done;
                                                                            }
                                                                            if (!service.stopped && service.olcrtcConfig != null
                                                                                    && service.xrayConfig == null && currentKey != null
                                                                                    && !rr.f(currentKey, service.activeNetworkKey)) {
                                                                                scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                                                                // counts the wait, zeroes xraySequence, pauses an
                                                                // existing session manager and drops the network
                                                                // binding before the status is shown.
                                                                if (!forceReconnect && !service.isStaleStart(attempt.generation) && service.olcrtcConfig != null
                                                                        && service.xrayConfig == null) {
                                                                    service.xrayGeneration.incrementAndGet();
                                                                    service.xraySequence.set(0L);
                                                                    VpnSessionManager sessionManager = service.proxy;
                                                                    if (sessionManager != null) {
                                                                        sessionManager.stopEngine();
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
                                                            NetworkSnapshot settings = service.networkSnapshot;
                                                            ActiveNetwork status = currentNetworkOf(service);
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
                                                                    && Coroutines.shouldApply(pending, false, settings.getEnabled(), key, service.activeNetworkKey) ? 1 : 0;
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
                                                                        || rr.f(key, service.activeNetworkKey)) {
                                                                    reconnected = 0;
                                                                } else {
                                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                                    reconnected = 1;
                                                                }
                                                            } else {
                                                                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L,
                                                                        null, 30);
                                                                reconnected = 1;
                                                            }
                                                            // no internet at all: keep waiting in the background for this generation
                                                            if (waitingForInternet != 0 && reconnected == 0 && !service.stopped && service.olcrtcConfig != null
                                                                    && service.xrayConfig == null) {
                                                                // Passes the counter's current value. This differs
                                                                // from attempt.generation when another recovery took
                                                                // a generation in the meantime.
                                                                long generation = service.appliedVersion.get();
                                                                // The wait runs on its own thread, so this method
                                                                // returns ag2.a right away and the waiting continues
                                                                // in the background.
                                                                TaskRunner.start("MyCoopOlcrtcRecoveryWait",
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
                                                Unit done;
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
                                                NetworkSnapshot settings = service.networkSnapshot;
                                                ActiveNetwork status = currentNetworkOf(service);
                                                String key;
                                                Network network;
                                                if (status != null && (network = status.getNetwork()) != null) {
                                                    key = networkKey(network);
                                                } else {
                                                    key = null;
                                                }
                                                if (pending != null && Coroutines.shouldApply(pending, false, settings.getEnabled(), key, service.activeNetworkKey) && !service.stopped
                                                        && service.olcrtcConfig != null && service.xrayConfig == null) {
                                                    scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                    return done;
                                                }
                                                if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && key != null
                                                        && !rr.f(key, service.activeNetworkKey)) {
                                                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                                                }
                                                return done;
                                            }
                                            // The attempt went stale after the tunnel was reset
                                            // and unbound. It returns without any round, and the
                                            // reset already done stays in place.
                                            Unit done;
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
                                            NetworkSnapshot settings = service.networkSnapshot;
                                            ActiveNetwork status = currentNetworkOf(service);
                                            if (status != null) {
                                                Network network = status.getNetwork();
                                                if (network != null) {
                                                    currentKey = networkKey(network);
                                                }
                                            }
                                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.activeNetworkKey) && !service.stopped
                                                    && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                                return done;
                                            }
                                            if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                                    && !rr.f(currentKey, service.activeNetworkKey)) {
                                                scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
                            Unit done;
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
                            NetworkSnapshot settings = service.networkSnapshot;
                            ActiveNetwork status = currentNetworkOf(service);
                            if (status != null) {
                                Network network = status.getNetwork();
                                if (network != null) {
                                    currentKey = networkKey(network);
                                }
                            }
                            if (pending != null && (Coroutines.shouldApply(pending, false, settings.getEnabled(), currentKey, service.activeNetworkKey) && !service.stopped
                                    && service.olcrtcConfig != null && service.xrayConfig == null)) {
                                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
                                return done;
                            }
                            if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && currentKey != null
                                    && !rr.f(currentKey, service.activeNetworkKey)) {
                                scheduleReconnect(service, 0L, null, null, 0L, null, 31);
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
            NetworkSnapshot settings = service.networkSnapshot;
            ActiveNetwork status = currentNetworkOf(service);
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
            if (pending != null && Coroutines.shouldApply(pending, succeeded, settings.getEnabled(), key, service.activeNetworkKey)) {
                pendingApplied = 1;
            }
            // The queued request is replayed, or a reconnect is forced, unless the service stopped
            // or left this mode. Otherwise, with followNetworkOnError still 1, the current network
            // goes to handleNetworkChange. With it at 0, a reconnect is made only if the current
            // key differs from activeNetworkKey. A forced reconnect with nothing queued passes
            // fallbackDelayMs, 60 000.
            if (!forceReconnect && pendingApplied == 0 || service.stopped || service.olcrtcConfig == null || service.xrayConfig != null) {
                if (followNetworkOnError != 0 && !service.stopped && service.olcrtcConfig != null && service.xrayConfig == null) {
                    ActiveNetwork latest = currentNetworkOf(service);
                    if (latest != null) {
                        Network latestNetwork = latest.getNetwork();
                        if (latestNetwork != null) {
                            service.handleNetworkChange(latestNetwork);
                        }
                    }
                } else if (!service.stopped && service.olcrtcConfig != null && service.xrayConfig == null && key != null && !rr.f(key, service.activeNetworkKey)) {
                    scheduleReconnect(service, 0L, null, null, 0L, null, 31);
                }
            } else {
                scheduleReconnect(service, pending != null ? pending.getDelayMs() : fallbackDelayMs, null, null, 0L, null, 30);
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
     * Builds a new StartCancelled (a StartFailure) on every call, so two cancellations are never
     * the same instance.
     */
    public static StartFailure olcrtcStartCancelled() {
        return new StartCancelled("olcrtc_start_cancelled",
                "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0435\u043c\u0441\u044f \u043d\u0430 \u0434\u0440\u0443\u0433\u043e\u0439 \u0440\u0435\u0436\u0438\u043c");
    }

    // A StartCancelled, which tryWhitelistFallback tells from a failed start.
    public static StartFailure operationCancelled() {
        return new StartCancelled("vpn_operation_cancelled",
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

    public static ActiveNetwork currentNetworkOf(MyCoopVpnService service) {
        // Every network lookup made during recovery passes false to currentUnderlyingNetwork.
        return service.currentUnderlyingNetwork(false);
    }

    public static boolean tryCachedFallbackOf(MyCoopVpnService service, PreferenceStore prefs, long generation) {
        // Always passes null as the third argument to tryWhitelistFallback.
        return service.tryWhitelistFallback(prefs, generation, null);
    }

    /**
     * Tries the usable "white lists" profiles one after another until one brings the tunnel up.
     * A profile that fails gets a growing back-off in the stored circuit-breaker map.
     */
    public static ConnectResult connectCandidates$default(MyCoopVpnService service, List profiles,
            PreferenceStore preferenceStore, boolean spareTransient, long generation, Long deadline,
            ActiveNetwork underlyingNetwork, Long reconnectHint, RetryBudget retryBudget, int defaultsMask)
            throws Exception {
        // Bit 8 clear means circuit states are ignored and all usable profiles are ranked. Bits
        // 0x10, 0x80, 0x100 and 0x200 replace spareTransient, the underlying network, the
        // reconnect hint and the retry budget with their defaults.
        boolean ignoreCircuits = (defaultsMask & 8) == 0;
        if ((defaultsMask & 0x10) != 0) {
            spareTransient = false;
        }
        ActiveNetwork underlyingNetwork2 = (defaultsMask & 0x80) != 0 ? null : underlyingNetwork;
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
            if (LeaseValidator.matchesDevice(cacheEntry, deviceId)) {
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
            return new ConnectResult(new StartFailure("olcrtc_managed_lease_unusable", "Профиль «Белые списки» нужно обновить."),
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
            return new ConnectResult(new StartFailure("olcrtc_circuit_open",
                    "Белые списки временно недоступны. Приложение попробует другой способ автоматически."), null, false, 6);
        }
        Iterator idIterator = ordered.iterator();
        int index = 0;
        unnamed.StartResult result = null;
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
                return new ConnectResult(new StartFailure("olcrtc_reconnect_wave_timeout",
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
                    StartFailure lastError = (StartFailure) result;
                    result = new StartFailure(lastError != null ? lastError.code : "olcrtc_start_failed",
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
                    result = new StartFailure("olcrtc_reconnect_wave_timeout",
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
                if (LeaseValidator.matchesDevice(cacheEntry, activeDeviceId)) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    LeasePolicy leasePolicy = LeasePolicy.INSTANCE;
                    leaseUsable = ActivationLock.isLeaseUsable(cacheEntry, elapsedRealtime, LeasePolicy.leaseWindow(service));
                }
                if (!leaseUsable) {
                    result = new StartFailure("olcrtc_managed_lease_unusable", "Профиль «Белые списки» нужно обновить.");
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
                        ActiveNetwork physical;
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
                        ActiveNetwork bound;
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
                                Mobile.setDNS(BuildersKt.dnsServers(bound.address));
                                Mobile.setSocksListenHost("127.0.0.1");
                                Mobile.setTransport(session.transport);
                                Mobile.setDebug(false);
                                Mobile.setVP8Options(session.vp8Fps, session.vp8Batch);
                                Mobile.setLivenessOptions(20000L, 90000L, 4L);
                                started = true;
                                if (lease.equals(LeaseNone.INSTANCE)) {
                                    Mobile.startWithTransport(session.provider, session.transport, session.roomId, session.clientId,
                                            session.keyHex, 10818L, "", "");
                                } else if (lease instanceof ManagedLease) {
                                    Mobile.startWithTransportLease(session.provider, session.transport, session.roomId,
                                            session.clientId, session.keyHex, 10818L, "", "", ((ManagedLease) lease).leaseId,
                                            ((ManagedLease) lease).holderId);
                                } else if (lease instanceof LeaseDirect) {
                                    Mobile.startWithTransportLeaseDirect(session.provider, session.transport, session.roomId,
                                            session.clientId, session.keyHex, 10818L, "", "", ((LeaseDirect) lease).leaseId,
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
                        Long waited = service.ensureOlcrtcReady(generation, deadline, reconnectHint2, retryBudget2);
                        service.ensureNotStopped(generation);
                        service.ensureEndToEndPathReady(generation, waited, reconnectHint2, retryBudget2);
                        service.ensureNotStopped(generation);
                        service.ensureNotStopped(generation);
                        ProfileConfig tunnelSpec = TunnelSpecFactory.build(session.id, bound.address);
                        VpnSessionManager manager = service.proxy;
                        if (manager == null) {
                            manager = new VpnSessionManager(service);
                            service.proxy = manager;
                        }
                        // The operation id comes from an increment, so each establish call gets a
                        // fresh value. isStaleStop checks it both before and after
                        // establishTunnel, because a stop can arrive while the tunnel is being
                        // built.
                        long operation = service.xrayGeneration.incrementAndGet();
                        if (service.isStaleStop(operation)) {
                            outcome = operationCancelled();
                        } else {
                            service.xraySequence.set(operation);
                            unnamed.StartResult established = VpnSessionManager.establishTunnel(manager, tunnelSpec,
                                    service.loadSelectedApps(), rr.J(bound.address),
                                    new Network[]{bound.network}, 8);
                            if (!service.isStaleStop(operation)) {
                                outcome = established;
                            } else {
                                // A newer stop arrived meanwhile: tear the fresh tunnel down again
                                if (service.xraySequence.compareAndSet(operation, 0L)) {
                                    manager.stopTunnel();
                                    if (service.proxy == manager) {
                                        service.proxy = null;
                                    }
                                }
                                outcome = operationCancelled();
                            }
                        }
                        service.ensureNotStopped(generation);
                        // A cancelled VPN operation is rethrown as CancelledError, so the catch
                        // below wraps it. The error path then reports it as a start cancellation
                        // and skips unbinding and error-code mapping.
                        if (outcome instanceof StartFailure
                                && ((StartFailure) outcome).code.equals("vpn_operation_cancelled")) {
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
                        outcome = new FailureResult(e);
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
                            outcome = new StartFailure(code, isRetryableError(message)
                                    ? "Белые списки не подключились с первого раза. Приложение пробует восстановить связь автоматически."
                                    : "Белые списки не подключились. Проверьте интернет и попробуйте ещё раз.");
                        } else {
                            outcome = olcrtcStartCancelled();
                        }
                    }
                    result = (unnamed.StartResult) outcome;
                }
                if (!result.equals(ConnectSuccess.INSTANCE)) {
                    // Any result that is neither success nor StartFailure is reported and yields
                    // null.
                    if (!(result instanceof StartFailure)) {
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
                        if (isTransientFailure((StartFailure) result)) {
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
            if (result instanceof StartFailure) {
                if (retryBudget2 != null) {
                    retryBudget2.exhausted = retryBudget2.exhausted || retryBudget2.pending;
                }
                if (!service.isStaleStart(generation) && !isStartCancelled(result)) {
                    StartFailure failure = (StartFailure) result;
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
        StartFailure lastError = (StartFailure) result;
        return new ConnectResult(lastError == null
                ? new StartFailure("olcrtc_candidates_failed",
                "Белые списки не подключились. Приложение попробует снова автоматически.")
                : lastError, null, anyTransient, 2);
    }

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
        NetworkSnapshot snapshot = readNetworkSnapshot();
        if (snapshot != null) {
            cachedSnapshot = snapshot;
            cachedSnapshotAt = SystemClock.elapsedRealtime();
        }
        NetworkSnapshot current = networkSnapshot;
        NetworkKeyer keyer = new NetworkKeyer(this);
        if (snapshot == null) {
            snapshot = current;
        }
        NetworkEntry best = NetworkHelpers.pickCandidate(snapshot);
        if (best == null) {
            best = null;
        } else if (key != null && keyer.keyOf(best.network).equals(key)) {
            NetworkTraits traits = best.traits;
            if (traits != null) {
                // Among candidates with the same key and matching traits, take the most recent one.
                List candidates = snapshot.candidates;
                ListSource source = new ListSource(1, candidates);
                KeyMatchLambda keyMatch = new KeyMatchLambda(20, keyer, key);
                Filter byKey = new Filter(source, true, keyMatch);
                CandidateFilter candidateFilter = CandidateFilter.INSTANCE;
                Filter filtered = new Filter(byKey, true, candidateFilter);
                TraitsMatchLambda traitsMatch = new TraitsMatchLambda(24, traits);
                Filter byTraits = new Filter(filtered, true, traitsMatch);
                FilterIterator iterator = new FilterIterator(byTraits);
                Object newest;
                if (!iterator.hasNext()) {
                    newest = null;
                } else {
                    newest = iterator.next();
                    if (iterator.hasNext()) {
                        long newestSeenAt = ((NetworkEntry) newest).seenAt;
                        do {
                            Object next = iterator.next();
                            long seenAt = ((NetworkEntry) next).seenAt;
                            // A strict comparison keeps the earlier entry in list order when two
                            // candidates share the same seenAt.
                            if (newestSeenAt < seenAt) {
                                newest = next;
                                newestSeenAt = seenAt;
                            }
                        } while (iterator.hasNext());
                    }
                }
                NetworkEntry newestCandidate = (NetworkEntry) newest;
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
        return (WakeLockHolder) lazyDelegate.getValue();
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
        // The olcRTC engine (its SOCKS proxy and relay) stops with the tunnel.
        stopOlcrtc();
        applying = false;
        proxy = null;
        xrayConfig = null;
        olcrtcConfig = null;
        clearSecureStore();
        // Set before publishing so the status is reported as terminal.
        suppressStatus = true;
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
        VpnSession config = olcrtcConfig;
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
            pendingRequest = null;
        }
        teardownXray();
        // The olcRTC engine (its SOCKS proxy and the revoked lease's relay) stops with the tunnel.
        stopOlcrtc();
        proxy = null;
        olcrtcConfig = null;
        xrayConfig = null;
        olcrtcCandidates = EmptyListValue.INSTANCE;
        fallbackActive = false;
        clearSecureStore();
        resetCallbackState();
        suppressStatus = true;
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
            TaskRunner.start("MyCoopOlcrtcUnbind", new ServiceAction(this, 2));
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
        VpnSessionManager session = this.proxy;
        // The session is read before the reset so it can still be closed afterwards.
        resetSession(true);
        if (session != null) {
            try {
                // getAndSet(null) lets only one caller take the descriptor, so it is closed at
                // most once; close errors are ignored.
                ParcelFileDescriptor tunFd = (ParcelFileDescriptor) ((AtomicReference) session.getTunDescriptor()).getAndSet(null);
                if (tunFd != null) {
                    tunFd.close();
                }
            } catch (Throwable e) {}
            ((AllowedApps) session.getState()).packages = EmptySetValue.INSTANCE;
        }
        unbindNetwork();
        // Any generation captured before this point now fails isStaleStop.
        xrayGeneration.incrementAndGet();
        xraySequence.set(0L);
        if (session != null) {
            TaskRunner.start("MyCoopXrayNativeStop", new XrayStopTask(12, session));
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
                    held = new FailureResult(e);
                }
                Boolean fallback = Boolean.FALSE;
                // If isHeld throws, the lock is treated as not held and release is skipped; a
                // failing release is ignored.
                if ((Boolean) (held instanceof FailureResult ? fallback : held)) {
                    try {
                        ref.wakeLock.release();
                    } catch (Throwable e) {}
                }
            }
        }
        // Drops any pending reconnect along with the wake lock.
        busy.set(false);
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
                        } while (!probeNetwork(network.network, apiUrl(url)));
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
        activeNetworkKey = null;
        boundInterfaceName = null;
        boundAddress = null;
        UnderlyingState state = this.networkState;
        synchronized (state) {
            // Version is bumped and published only when something actually changes, so repeated
            // clears produce no extra events.
            if (state.boundKey != null || state.boundKind != NetworkKind.None || state.underlyingApplied) {
                state.version += 1L;
                state.boundKey = null;
                NetworkKind kind = state.boundKind = NetworkKind.None;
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
        CallbackRegistration registration = this.lock;
        synchronized (registration.lock) {
            registration.generation += 1L;
            ProbeCache cache = this.profileCache;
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
            result = new FailureResult(e);
        }
        Boolean fallback = Boolean.FALSE;
        boolean applied = (Boolean) (result instanceof FailureResult ? fallback : result);
        UnderlyingState state = this.networkState;
        String networkKey = networkKey(network);
        synchronized (state) {
            NetworkKind kind;
            // Any network other than the bound one is recorded as Other.
            if (networkKey.equals(state.boundKey)) {
                kind = state.boundKind;
            } else {
                kind = NetworkKind.Other;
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
            result = new FailureResult(e);
        }
        Boolean fallback = Boolean.FALSE;
        Boolean cleared = (Boolean) (result instanceof FailureResult ? fallback : result);
        UnderlyingState state = this.networkState;
        synchronized (state) {
            if (state.underlyingKey != null || state.underlyingApplied) {
                state.version += 1L;
                state.underlyingKey = null;
                state.underlyingKind = NetworkKind.None;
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
    public final Long ensureOlcrtcReady(long generation, Long deadline, Long budget, RetryBudget tracker) throws Exception {
        if (tracker != null) {
            ConnectionStatus status = currentStatus();
            tracker.status = status;
            tracker.state = status != null ? status.state : OlcrtcState.Starting;
            tracker.settled = false;
        }
        AtomicBoolean running = new AtomicBoolean(true);
        Thread progressThread = TaskRunner.start("MyCoopOlcrtcProgress", new ServiceJob(running, this, generation));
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
        TaskRunner.start("MyCoopOlcrtcCarrierWatch", new CarrierWatchTask(this, generation, 1));
    }

    /**
     * The probe window is the earlier of 60 s from now and the deadline; a null deadline means 60
     * s. A round ends at the first reachable host.
     */
    public final void ensureEndToEndPathReady(long generation, Long deadline, Long budget, RetryBudget tracker) throws InterruptedException {
        ensureNotStopped(generation);
        // Probed unless the transport has stopped; a stopped one fails below as not running.
        if ((TransportState) OlcrtcRuntime.status.value != TransportState.Stopped) {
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
        TaskRunner.start("MyCoopOlcrtcHealth", new ServiceAction(this, 6));
    }

    /**
     * Incrementing appliedVersion first makes any earlier start job see itself as stale.
     */
    public final void startTransport(StartRequest request) {
        long generation = appliedVersion.incrementAndGet();
        connecting = true;
        loadSelectedApps().size();
        TaskRunner.start("MyCoopOlcrtcStart", new ServiceJob(this, request, generation));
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
            synchronized (ioLock) {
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
                TaskRunner.start("MyCoopAutoTransport", new ServiceAction(this, 5));
                return;
            }
        }
    }

    /**
     * Builds a lease snapshot only when every field is valid. The ack is scheduled even when the
     * lease is rejected.
     */
    public final void applyLease(VpnSession config) {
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
        scheduleLeaseAcks(prefs, engineConfig);
    }

    public final void writeOlcrtcSettings(VpnSession profile, List list) {
        // Old active settings are cleared first so keys from the other mode do not linger.
        clearSecureStore();
        PreferenceStore prefs = new PreferenceStore(this);
        prefs.put("active_olcrtc_profile_id", profile.id);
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
            encoded.add(OlcrtcHookCommand.encode((VpnSession) iterator.next()));
        }
        prefs.put("active_olcrtc_candidates", KotlinHelpers.serializeList(encoded));
        // The mode is written last, after all of its settings.
        prefs.put("active_vpn_mode", "olcrtc");
    }

    public final void writeXraySettings(XrayConfig profile, boolean whitelistFallback) {
        clearSecureStore();
        PreferenceStore prefs = new PreferenceStore(this);
        prefs.put("active_xray_profile_id", profile.id);
        prefs.put("active_xray_config", profile.config);
        prefs.put(
                "active_vpn_mode",
                whitelistFallback ? "xray_whitelist_fallback" : "xray");
    }

    public final void resetSessionIds() {
        // A new generation from the shared counter and a fresh random key mark a new session; the
        // shared status is cleared under its own lock.
        generationId = SessionRegistry.generationCounter.incrementAndGet();
        sessionKey = UUID.randomUUID().toString();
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
        resetSession(true);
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
        // xrayGeneration is bumped only after every stop step, so the value returned belongs to this
        // start alone.
        long generation = xrayGeneration.incrementAndGet();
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
        if (StringChecks.isBlank(sessionKey)) {
            sessionKey = UUID.randomUUID().toString();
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
        VpnSession profile = olcrtcConfig;
        if (profile != null) {
            // If the olcrtc session check fails, no status is published.
            if (!scheduleLeaseCheck(profile)) return;
        } else {
            cacheXrayProfile();
        }
        publishStatus(state, null, true);
    }

    /** When the running session connected (ms), for its connection report (ConnectionReports); 0 when none. */
    private long connectedAtMs;

    public final void publishStatus(String state, String extra, boolean connected) {
        // Active states hold the underlay and ending states release it; an unknown state leaves
        // the gate as it is.
        switch (state) {
            case "disconnected":
                releaseWakeLock(); break;
            case "expired":
                releaseWakeLock(); break;
            case "connecting":
                activateUnderlay(); break;
            case "connected":
                activateUnderlay(); break;
            case "reconnecting":
                activateUnderlay(); break;
            case "error":
                releaseWakeLock(); break;
            case "disconnecting":
                releaseWakeLock(); break;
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
            sessionKey = "";
            connectedAtMs = 0L;
        }
        running = connected;
        active = connected;
        isRunning = connected;
        statusName = state;
        // Reconnects and transport switches keep the session's start; its first connection, plain
        // or fallback, sets it and a terminal state drops it.
        if (connected && state.startsWith("connected") && connectedAtMs == 0L) {
            connectedAtMs = System.currentTimeMillis();
        }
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
        WakeLockHolder gate = wakeLock();
        synchronized (gate) {
            // The gate is changed under its own lock; the activation hook runs after the lock is
            // released.
            gate.active = true;
            gate.update();
        }
        scheduleHealthCheck();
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
        synchronized (registration.lock) {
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

    public final ActiveNetwork awaitUsableNetwork(
            long activeGeneration, Long timeoutMs, String requiredFamily) throws InterruptedException {
        long deadline = SystemClock.elapsedRealtime() + 45000L;
        // timeoutMs is an absolute elapsedRealtime value, not a duration. The wait ends at
        // whichever comes first, 45 s from now or timeoutMs; e.g. now 10000 and timeoutMs 30000
        // gives a deadline of 30000, polled about once per second.
        if (deadline > timeoutMs) deadline = timeoutMs;
        while (!isStaleStart(activeGeneration)
                && olcrtcConfig != null
                && SystemClock.elapsedRealtime() < deadline) {
            ActiveNetwork underlay = resolveActiveNetwork(requiredFamily);
            if (underlay != null && isUsableNetwork(underlay)) return underlay;
            Thread.sleep(1000L);
        }
        return null;
    }

    public final void failStart() {
        // The error state is terminal, so publishing it also clears the session identity before
        // the service stops.
        suppressStatus = true;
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
        VpnSessionManager p = proxy;
        Set rangeValue;
        if (p != null) {
            rangeValue = (Set) ((AllowedApps) p.getState()).packages;
        } else {
            rangeValue = null;
        }
        Set currentRange = (rangeValue == null) ? EmptySetValue.INSTANCE : rangeValue;

        long bundleGen = fenceState.generation;
        boolean exact = fenceState.exactApplied;
        // True only when the allowed-apps set is exactly the Chrome package. Without a proxy the
        // set is empty, so this is false.
        boolean rangeIsChrome = currentRange.equals(SetHelpers.setOf("com.android.chrome"));
        boolean target = chromeSelected;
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

    public final ActiveNetwork bindUnderlayNetwork(ActiveNetwork candidate) {
        Object bindResult;
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        if (cm == null) return null;
        ActiveNetwork current = currentNetworkSnapshot(cm, candidate.network);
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
            ActiveNetwork final0 = currentNetworkSnapshot(cm, current.network);
            if (final0 == null) {
                try {
                    cm.bindProcessToNetwork(null);
                } catch (Throwable throwable1) {
                }
                return null;
            }
            activeNetworkKey = networkKey(final0.network);
            boundInterfaceName = final0.address;
            boundAddress = final0.transport;
            UnderlyingState tunnelController = this.networkState;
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
                if (!KotlinHelpers.areEqual(tunnelController.boundKey, networkClass)
                        || tunnelController.boundKind != familyEnum) {
                    ++tunnelController.version;
                    tunnelController.boundKey = networkClass;
                    tunnelController.boundKind = familyEnum;
                    boolean unchanged =
                            KotlinHelpers.areEqual(tunnelController.underlyingKey, networkClass)
                                    && tunnelController.underlyingKind == familyEnum;
                    if (!unchanged) tunnelController.underlyingApplied = false;
                    tunnelController.publish();
                }
            }
            if (this.proxy != null) updateUnderlyingNetwork(final0.network);
            return final0;
        }
        return null;
    }

    public final void ensureNotStopped(long activeGeneration) {
        // The same shared exception instance is thrown on every stale generation.
        if (isStaleStart(activeGeneration)) throw StaleGenerationException.INSTANCE;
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

    /** Builds the ongoing VPN notification for the given status text. */
    public final Notification buildNotification(String status) {
        String displayStatus = status;
        Notification.Builder builder = new Notification.Builder(this, "mycoopvpn_vpn_status");
        PermissionEvent subscription = readSubscriptionStatus();
        PreferenceStore prefs = new PreferenceStore(this);
        boolean autoTransport = CoreUtils.areEqual(prefs.getString("transport_preference"), "auto");
        // Never true while fallback is active. Otherwise it is true if a whitelist config is
        // loaded, if the status contains the whitelist phrase (ignoring case), or if the stored
        // transport mode says so.
        boolean whitelistMode = !fallbackActive && (olcrtcConfig != null
                || StringTools.contains(status, "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438", true)
                || CoreUtils.areEqual(prefs.getString("transport_mode"), "olcrtc_whitelist"));
        // Only prefixes when the status does not already contain the auto marker, so the prefix is
        // not doubled on repeated updates.
        if (autoTransport && !StringTools.contains(status, "\u0430\u0432\u0442\u043e", true)) {
            displayStatus = "\u0410\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c: ".concat(status);
        }
        // An empty package selection means the tunnel covers every app.
        boolean allApps = ((Collection) loadSelectedApps()).isEmpty();
        String trialEnd;
        if (SubscriptionUtils.getStatus(subscription, null) == SubscriptionStatus.Trial) {
            trialEnd = SubscriptionUtils.formatDate(subscription);
        } else {
            trialEnd = null;
        }
        // Lower-cased with Locale.ROOT so matching does not depend on the device language. That is
        // why the checks below pass false for the case flag.
        String lower = StatusTexts.normalize(displayStatus, displayStatus).toLowerCase(Locale.ROOT);
        boolean fallbackEnabled = StringTools.contains(lower,
                "\u0432\u043c\u0435\u0441\u0442\u043e \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432",
                false);
        boolean whitelistSilent = StringTools.contains(lower,
                "\u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438",
                false);
        boolean autoMode = StringTools.contains(lower, "\u0430\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c", false)
                || StringParsing.startsWith(lower, "\u0430\u0432\u0442\u043e:", false)
                || StringTools.contains(lower, "\u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441", false);
        // The first phrase found picks the title, so the order of these checks matters. A status
        // containing any of the three error stems gets the final failure title, but only if none
        // of the earlier checks matched. The connecting title also requires that a second stem is
        // absent.
        String title = fallbackEnabled ? "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0432\u043a\u043b\u044e\u0447\u0451\u043d"
                : whitelistSilent ? "\u041f\u0440\u043e\u0431\u0443\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN"
                : autoMode && StringTools.contains(lower, "\u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447", false)
                ? "\u0410\u0432\u0442\u043e: \u043c\u0435\u043d\u044f\u0435\u043c \u0440\u0435\u0436\u0438\u043c"
                : autoMode && StringTools.contains(lower, "\u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447", false)
                ? "\u0410\u0432\u0442\u043e: \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c \u0441\u0432\u044f\u0437\u044c"
                : StringTools.contains(lower, "\u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447", false)
                ? "\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435"
                : StringTools.contains(lower, "\u043f\u0440\u0438\u043c\u0435\u043d\u044f\u0435\u043c", false)
                ? "\u041e\u0431\u043d\u043e\u0432\u043b\u044f\u0435\u043c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438"
                : StringTools.contains(lower, "\u043f\u0440\u043e\u0432\u0435\u0440", false)
                ? "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435"
                : !StringTools.contains(lower, "\u043e\u0448\u0438\u0431", false)
                && !StringTools.contains(lower, "\u043d\u0435 \u0443\u0434\u0430\u043b", false)
                && !StringTools.contains(lower, "\u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f", false)
                ? StringTools.contains(lower, "\u043f\u043e\u0434\u043a\u043b\u044e\u0447", false)
                && !StringTools.contains(lower, "\u0432\u043a\u043b\u044e\u0447", false)
                ? whitelistMode
                ? "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"
                : "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN"
                : autoMode
                ? whitelistMode
                ? "\u0410\u0432\u0442\u043e \u00b7 \u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"
                : "\u0410\u0432\u0442\u043e \u00b7 \u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN"
                : whitelistMode
                ? "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u044b"
                : "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d"
                : "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f";
        String scope;
        if (!allApps) {
            scope = "\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f";
        } else {
            scope = "\u0412\u0435\u0441\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d";
        }
        // A blank trial end date is treated as no date, so no subtitle line is shown.
        String trialText;
        if (trialEnd != null) {
            if (StringTools.isBlank(trialEnd)) {
                trialEnd = null;
            }
            if (trialEnd != null) {
                trialText = "\u041f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434 \u0434\u043e "
                        .concat(trialEnd);
            } else {
                trialText = null;
            }
        } else {
            trialText = null;
        }
        String fallbackText = fallbackEnabled
                ? "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438. \u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u043b\u043e \u0441\u0435\u0442\u044c \u0438 \u0432\u043a\u043b\u044e\u0447\u0438\u043b\u043e \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN."
                : whitelistSilent
                ? "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u043e\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435."
                : null;
        // Null entries are dropped before joining, so only the scope line is always present. The
        // auto explanation, fallback and trial lines appear only when they apply.
        String bigText = CollectionText.join(CoreUtils.listOfNonNull(new String[]{scope,
                autoMode
                ? StringTools.contains(lower, "\u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447", false)
                ? "\u0410\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c \u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0435\u0442 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043f\u043e\u0441\u043b\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u0441\u0435\u0442\u0438."
                : StringTools.contains(lower, "\u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447", false)
                ? "\u0410\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435."
                : whitelistMode
                ? "\u0410\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c \u0432\u044b\u0431\u0440\u0430\u043b \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0434\u043b\u044f \u044d\u0442\u043e\u0439 \u0441\u0435\u0442\u0438."
                : "\u0410\u0432\u0442\u043e\u0440\u0435\u0436\u0438\u043c \u0432\u044b\u0431\u0440\u0430\u043b \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0434\u043b\u044f \u044d\u0442\u043e\u0439 \u0441\u0435\u0442\u0438."
                : null, fallbackText, trialText}), "\n", null, null, null, 62);
        Notification.Builder contentBuilder = builder.setSmallIcon(online.bravarix.mycoopvpn.R.drawable.ic_notification_shield)
                .setContentTitle(title).setContentText(scope).setSubText(trialText)
                .setStyle(new Notification.BigTextStyle().bigText(bigText));
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request codes 2001, 2002 and 2003 are distinct so the three PendingIntents never replace
        // one another. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent openApp = PendingIntent.getActivity(this, 2002, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Visibility 0 is VISIBILITY_PRIVATE. setOnlyAlertOnce keeps status updates from
        // re-alerting the user.
        Notification.Builder ongoingBuilder = contentBuilder.setContentIntent(openApp).setOngoing(true).setShowWhen(false)
                .setCategory("service").setVisibility(0).setOnlyAlertOnce(true);
        Intent disconnectIntent = new Intent(this, MyCoopVpnService.class).setAction("online.bravarix.mycoopvpn.vpn.DISCONNECT");
        PendingIntent disconnect = PendingIntent.getService(this, 2001, disconnectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return ongoingBuilder.addAction(new Notification.Action.Builder(0,
                "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c", disconnect).build()).build();
    }

    /**
     * The generation is bumped first, so a generation value captured earlier no longer matches the
     * current one once the profile is cleared.
     */
    public final void resetPendingConnection() {
        sessionGeneration.incrementAndGet();
        currentProfileId = null;
        synchronized (sessionLock) {
            restarting = false;
        }
    }

    /**
     * The cache is written only when both id and config are non-blank. Otherwise the previous
     * cached profile and prefs stay as they were.
     */
    public final void cacheXrayProfile() {
        PreferenceStore prefs = new PreferenceStore(this);
        XrayConfig profile = xrayConfig;
        String profileId = profile != null ? profile.id : null;
        String config = profile != null ? profile.config : null;
        if (profileId != null && !StringTools.isBlank(profileId)
                && config != null && !StringTools.isBlank(config)) {
            cachedXrayProfile = profile;
            prefs.putString("cached_xray_profile_id", profileId);
            prefs.putString("cached_xray_config", config);
        }
    }

    /**
     * Non-blank trimmed lines of the multi-line key are used first. The single legacy key is read
     * only when that yields nothing. Any exception from the selection step gives an empty list
     * instead of propagating.
     */
    public final List loadCandidates(PreferenceStore prefs) {
        String primary = prefs.getString("olcrtc_import_uris");
        String raw = primary == null ? "" : primary;
        Sequence trimmed = SequenceOps.map(new LineSequence(3, raw), TrimFunction.INSTANCE);
        List lines = SequenceOps.toList(new FilteredSequence(trimmed, true, NotBlankPredicate.INSTANCE));
        if (lines.isEmpty()) {
            String legacy = prefs.getString("olcrtc_import_uri");
            if (legacy == null || StringTools.isBlank(legacy)) {
                legacy = null;
            }
            lines = legacy != null ? CoreUtils.listOf(legacy) : NoItems.INSTANCE;
        }
        List managed = CoreUtils.parseManagedCandidates(prefs.getString("olcrtc_managed_candidates"));
        String activeDeviceId = prefs.getString("active_device_id");
        if (activeDeviceId == null) {
            activeDeviceId = "";
        }
        Object result;
        try {
            long now = SystemClock.elapsedRealtime();
            // The device-match flag is true only when an active device id is set and equals the
            // stored required id. Both the elapsed-realtime and wall-clock times are passed.
            result = CoreUtils.selectImportUris(lines, managed, now, ActiveClock.wallClockMillis(this), activeDeviceId,
                    !StringTools.isBlank(activeDeviceId)
                            && CoreUtils.areEqual(prefs.getString("olcrtc_managed_required_device_id"), activeDeviceId));
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        return (List) (!(result instanceof FailureResult) ? result : NoItems.INSTANCE);
    }

    /**
     * Arms a 30 s retry only while the engine is not Ready and the list has at least one item. The
     * retry is removed before posting, so at most one is ever pending.
     */
    public final void scheduleWhitelistRetry() {
        ServiceTask retry = this.leaseAckTask;
        Handler handler = this.mainHandler2;
        ListSource source = new ListSource(0, new PreferenceStore(this));
        boolean notReady = (EngineState) EngineStatus.STATE.value != EngineState.Ready;
        int size = source.items().size();
        if (notReady && size > 0) {
            handler.removeCallbacks(retry);
            handler.postDelayed(retry, 30000L);
        }
    }

    /**
     * Missing or unparsable values fall back to defaults: false for the flags, "" for label and
     * status, 0 ms for the server offset. renewsAt may stay null.
     */
    public final PermissionEvent readSubscriptionStatus() {
        PreferenceStore prefs = new PreferenceStore(this);
        String activeText = prefs.getString("cached_subscription_active");
        boolean vip = false;
        Boolean parsedActive;
        boolean active;
        if (activeText != null && (parsedActive = StringTools.toBooleanOrNull(activeText)) != null) {
            active = parsedActive;
        } else {
            active = false;
        }
        String label = prefs.getString("cached_subscription_label");
        if (label == null) {
            label = "";
        }
        String status = prefs.getString("cached_subscription_status");
        if (status == null) {
            status = "";
        }
        String renewsAt = prefs.getString("cached_subscription_renews_at");
        String vipText = prefs.getString("cached_subscription_is_vip");
        if (vipText != null) {
            Boolean parsedVip = StringTools.toBooleanOrNull(vipText);
            if (parsedVip != null) {
                vip = parsedVip;
            }
        }
        String offsetText = prefs.getString("cached_server_time_offset_ms");
        Long parsedOffset;
        long offset;
        if (offsetText != null && (parsedOffset = StringParsing.toLongOrNull(offsetText)) != null) {
            offset = parsedOffset;
        } else {
            offset = 0L;
        }
        return new PermissionEvent(active, label, null, status, renewsAt, vip, false, offset, 416);
    }

    /** Checks the managed lease of the config and schedules its next check; false when the service is stopped. */
    public final boolean scheduleLeaseCheck(VpnSession config) {
        // Removing the pending check first keeps at most one handler check queued. A Valid lease
        // returns true without queuing another.
        Handler handler = this.mainHandler2;
        ServiceTask task = connectTask;
        handler.removeCallbacks(task);
        WhitelistLease lease = ManagedLeases.fromConfig(config);
        String deviceId = new PreferenceStore(this).getString("active_device_id");
        // A missing device id is compared as "". A lease that does not match the device stops the
        // service at once.
        if (!LeaseValidator.matchesDevice(lease, deviceId == null ? "" : deviceId)) {
            stopOnInvalidLease();
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        LeaseStatus status = ManagedLeases.evaluate(lease, now, ActiveClock.wallClockMillis(this));
        if (!status.equals(LeaseValid.INSTANCE)) {
            if (status instanceof LeaseExpired) {
                stopOnInvalidLease();
                return false;
            }
            if (!(status instanceof LeasePending)) {
                Branches.unreachable();
                return false;
            }
            LeasePending pending = (LeasePending) status;
            long remaining = pending.remainingMs;
            long delay;
            // A lease near expiry is rechecked within 30 s; otherwise at its check interval.
            // Either way the check never waits past the remaining time. Example: remaining 12000
            // ms near expiry gives 12000. Remaining 0 or less gives 1 ms after the clamp.
            if (pending.nearExpiry) {
                delay = Math.min(30000L, remaining);
            } else {
                delay = Math.min(pending.checkIntervalMs, remaining);
            }
            handler.postDelayed(task, delay < 1L ? 1L : delay);
            if (delay < 1L) {
                delay = 1L;
            }
            // The handler post covers the check while the process lives. The alarm delivers
            // MANAGED_LEASE_CHECK to the service while the device idles, so both may fire for one
            // delay.
            AlarmManager alarms = getSystemService(AlarmManager.class);
            if (alarms != null) {
                Object triggerAt;
                try {
                    // addExact throws on overflow. An unrepresentable trigger time stops the
                    // service like an invalid lease.
                    triggerAt = Math.addExact(SystemClock.elapsedRealtime(), delay);
                } catch (Throwable e) {
                    triggerAt = new FailureResult(e);
                }
                if (ResultUtils.exceptionOrNull(triggerAt) == null) {
                    long triggerAtMillis = ((Number) triggerAt).longValue();
                    PendingIntent pendingCheck = PendingIntent.getService(this, 2003,
                            new Intent(this, MyCoopVpnService.class)
                            .setAction("online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK"),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Object outcome;
                    try {
                        // From API 31, exact alarms need the user-granted permission. Without it,
                        // an inexact alarm that may still fire in idle is used.
                        if (Build.VERSION.SDK_INT >= 31 && !alarms.canScheduleExactAlarms()) {
                            alarms.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingCheck);
                        } else {
                            alarms.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingCheck);
                        }
                        outcome = VoidResult.INSTANCE;
                    } catch (Throwable e) {
                        outcome = new FailureResult(e);
                    }
                    if (outcome instanceof FailureResult) {
                        // Last resort: an inexact alarm; the handler callback still runs while the process lives.
                        try {
                            alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingCheck);
                        } catch (Throwable e) {}
                    }
                } else {
                    stopOnInvalidLease();
                }
            }
        }
        return true;
    }

    /**
     * Also clears the warning and checking flags. If AlarmManager is unavailable, only the handler
     * callbacks are removed.
     */
    public final void cancelLeaseCheck() {
        mainHandler2.removeCallbacks(connectTask);
        mainHandler2.removeCallbacks(carrierTask);
        entitlementWarning = false;
        managedLeaseChecking = false;
        AlarmManager alarms = getSystemService(AlarmManager.class);
        if (alarms == null) {
            return;
        }
        // Must match the PendingIntent built in scheduleLeaseCheck (same component, action and
        // request code 2003), otherwise cancel finds no alarm to remove.
        PendingIntent pending = PendingIntent.getService(this, 2003,
                new Intent(this, MyCoopVpnService.class).setAction("online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarms.cancel(pending);
    }

    /**
     * refreshGeneration is bumped even when bumpRefresh is false. Only the RefreshState counter
     * and its cached result depend on the flag.
     */
    public final void resetProbeState(boolean bumpRefresh) {
        if (bumpRefresh) {
            RefreshState state = refreshState;
            synchronized (state) {
                // The counter is incremented and copied to current in one step under the state's
                // own monitor, and the old result is cleared together with it.
                state.current = state.counter += 1L;
                state.result = null;
            }
        }
        refreshGeneration.incrementAndGet();
        synchronized (cacheLock) {
            cleanupStamp = 0L;
            startedAt = 0L;
            cache.clear();
        }
    }

    /**
     * Acts only when the changed network is the one currentUnderlyingNetwork(false) picks as the
     * underlay; a callback for any other network is ignored. With no recorded key it always
     * reconnects, and with the same key it reconnects only if the underlay's DNS address or
     * transport moved (boundInterfaceName and boundAddress hold them from the last bind).
     */
    public final void handleNetworkChange(Network network) {
        ConnectivityEvent connectivityEvent = ConnectivityEvent.NetworkChange;
        ActiveNetwork info = currentUnderlyingNetwork(false);
        if (info != null) {
            Network infoNetwork = info.network;
            if (Utils.areEqual(network, infoNetwork)) {
                String key = networkKey(infoNetwork);
                String currentKey = activeNetworkKey;
                if (currentKey == null) {
                    scheduleReconnect(this, 0L, null, connectivityEvent, networkSnapshot.id, key, 3);
                    return;
                }
                if (currentKey.equals(key)) {
                    String currentInterface = boundInterfaceName;
                    String currentAddress = this.boundAddress;
                    String interfaceName = info.address;
                    String localAddress = info.transport;
                    if (!currentKey.equals(key) || !Utils.areEqual(currentInterface, interfaceName)
                            || !Utils.areEqual(currentAddress, localAddress)) {
                        scheduleReconnect(this, 0L, null, connectivityEvent, networkSnapshot.id, key, 3);
                        return;
                    }
                } else {
                    NetworkEntry underlayState = networkSnapshot.current;
                    if (underlayState != null) {
                        boolean sameNetwork = Utils.areEqual(underlayState.network, infoNetwork);
                        NetworkKind noType = null;
                        if (!sameNetwork) {
                            underlayState = null;
                        }
                        if (underlayState != null) {
                            List networks = networkSnapshot.networks;
                            // Scans underlay.networks for an entry whose key equals the old
                            // underlay key and that is still usable. An empty list, or no such
                            // entry, falls through to the plain reconnect after this block.
                            search: {
                                if (!networks.isEmpty()) {
                                    Iterator iterator = networks.iterator();
                                    NetworkEntry candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break search;
                                        }
                                        candidate = (NetworkEntry) iterator.next();
                                    } while (!networkKey((Network) candidate.network).equals(currentKey) || !candidate.isUsable());
                                    TransportInfo transport = underlayState.transport;
                                    // The previous network is still usable and the new one is Wi-Fi.
                                    if ((transport != null ? transport.type : noType) == NetworkKind.Wifi) {
                                        boolean validated = info.validated;
                                        if (!StringUtils.isBlank(info.address) && validated && validated) {
                                            // Unlike the other reconnect calls, this one passes
                                            // the new key as the third argument and 1 as the last.
                                            scheduleReconnect(this, 0L, key, connectivityEvent, networkSnapshot.id, key, 1);
                                            return;
                                        }
                                        // A Wi-Fi network with a blank interface name or no
                                        // validation causes no reconnect here, so the current
                                        // tunnel stays on the old network.
                                        return;
                                    }
                                }
                            }
                            scheduleReconnect(this, 0L, null, connectivityEvent, networkSnapshot.id, key, 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Watchers stop before the generation is bumped. Any task started afterwards therefore gets a
     * generation different from one captured earlier, and the failure count restarts from zero.
     */
    public final void resetConnection() {
        stopWatchers();
        xrayGeneration.incrementAndGet();
        xraySequence.set(0L);
        VpnSessionManager manager = this.proxy;
        if (manager != null) {
            manager.stopTunnel();
        }
    }

    /**
     * Schedules only while the wake lock is held. The compare-and-set keeps at most one check
     * posted, since the flag stays true until something sets it back to false. 45000 ms is a 45 s
     * delay.
     */
    public final void scheduleHealthCheck() {
        WakeLockHolder wakeLockHolder = wakeLock();
        boolean held;
        synchronized (wakeLockHolder) {
            held = wakeLockHolder.active;
        }
        if (!held || !busy.compareAndSet(false, true)) {
            return;
        }
        mainHandler.postDelayed(reconnectTask, 45000L);
    }

    /**
     * Mode "all" yields an empty set; any other mode, including a missing one, uses
     * selected_app_packages. A missing preference is read as an empty string.
     */
    public final Set loadSelectedApps() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        String mode = preferenceStore.getString("app_traffic_mode");
        String selectedRaw = preferenceStore.getString("selected_app_packages");
        String selected = selectedRaw == null ? "" : selectedRaw;
        ListSource selectedSource = new ListSource(3, selected);
        ItemMapper mapper = ItemMapper.INSTANCE;
        Sequence selectedSequence = SequenceUtils.map(selectedSource, mapper);
        ItemPredicate predicate = ItemPredicate.INSTANCE;
        Set packages = SequenceUtils.toSet(new Filter(selectedSequence, true, predicate));
        String allowedRaw = preferenceStore.getString("allowed_vpn_packages");
        String allowed = allowedRaw != null ? allowedRaw : "";
        Sequence allowedSequence = SequenceUtils.map(new ListSource(3, allowed), mapper);
        SequenceUtils.toSet(new Filter(allowedSequence, true, predicate));
        if (Utils.areEqual(mode, "all")) {
            packages = EmptySetHolder.INSTANCE;
        } else {
            Utils.areEqual(mode, "selected");
        }
        Iterable iterable = (Iterable) packages;
        ArrayList list = new ArrayList<>();
        // This app's own package is always removed from the result.
        for (Object item : iterable) {
            if (!Utils.areEqual((String) item, getPackageName())) {
                list.add(item);
            }
        }
        Set result = IterableUtils.toSet(list);
        // Recomputed on every call as a side effect of loading the set.
        chromeSelected = result.contains("com.android.chrome");
        return result;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Importance 2 is IMPORTANCE_LOW, and lockscreen visibility 0 is VISIBILITY_PRIVATE.
        NotificationChannel notificationChannel = new NotificationChannel("mycoopvpn_vpn_status", "VPN-подключение", 2);
        notificationChannel.setDescription("Статус активного VPN и белых списков");
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(0);
        notificationManager.createNotificationChannel(notificationChannel);
        // The null check keeps a second onCreate from registering a second receiver.
        if (screenReceiver == null) {
            ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            try {
                // Flag 4 is RECEIVER_NOT_EXPORTED, which exists from API 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(screenStateReceiver, intentFilter, 4);
                } else {
                    registerReceiver(screenStateReceiver, intentFilter);
                }
                // Stored only after registration succeeds, so onDestroy never unregisters a
                // receiver that failed to register. A failure leaves the field null and the
                // service runs without screen events.
                screenReceiver = screenStateReceiver;
            } catch (Throwable ignored) {
            }
        }
        TaskRunner.start("MyCoopAutoProfileWarmup", new ServiceStarter(this, 10));
    }

    @Override
    public final void onDestroy() {
        // Set first, so a native log line arriving during teardown plans no reconnect.
        shuttingDown = true;
        // Timers and retries are cancelled before the tunnel stops, so no posted task runs against
        // a torn-down session.
        releaseWakeLock();
        monitoring = false;
        retryHandler.removeCallbacks(cleanupTask);
        cancelLeaseCheck();
        mainHandler2.removeCallbacks(leaseAckTask);
        teardownXray();
        stopOlcrtc();
        proxy = null;
        closeVpnInterface();
        // shutdownNow drops queued work and interrupts running work on both single-thread
        // executors.
        commandExecutor.shutdownNow();
        backgroundExecutor.shutdownNow();
        ScreenStateReceiver screenStateReceiver = this.screenReceiver;
        if (screenStateReceiver != null) {
            // The field is cleared before unregistering so a second teardown skips it, and an
            // unregister failure is ignored.
            this.screenReceiver = null;
            try {
                unregisterReceiver(screenStateReceiver);
            } catch (Throwable ignored) {
            }
        }
        xrayConfig = null;
        olcrtcConfig = null;
        // 1 is STOP_FOREGROUND_REMOVE, which also removes the notification.
        stopForeground(1);
        // With suppressStatus set, nothing is published on destroy. An error is reported only when
        // the user did not stop the service.
        if (!suppressStatus) {
            if (!stopped && (connecting || olcrtcConfig != null || running)) {
                publishStatus("error", "VPN остановился. Повторите подключение.", false);
            } else {
                publishStatus("disconnected", null, false);
            }
        }
        super.onDestroy();
    }

    /**
     * Returns 1 (START_STICKY) for handled commands and 2 (START_NOT_STICKY) when stopping for a
     * lease check or missing access.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                StringUtils.shorten(action);
            }
        }
        String clientId = null;
        // A lease check with no olcrtc profile has nothing to check. The alarm is cancelled and
        // the service stops without asking to be restarted.
        if (Utils.areEqual(intent != null ? intent.getAction() : null, "online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK")
                && olcrtcConfig == null) {
            cancelLeaseCheck();
            stopSelf();
            return 2;
        }
        PermissionEvent subscriptionStatus = readSubscriptionStatus();
        String action;
        String command;
        if (intent != null && (action = intent.getAction()) != null) {
            command = StringUtils.shorten(action);
        } else {
            command = "restore";
        }
        appendDebugLog("command=" + command + " access=" + SubscriptionUtils.hasAccess(subscriptionStatus) + " vip="
                + subscriptionStatus.vip + " active=" + subscriptionStatus.active);
        // Restarted by the system: restore the last active mode.
        if (intent == null) {
            // A system restart without access stops the service rather than restoring a tunnel.
            if (!SubscriptionUtils.hasAccess(subscriptionStatus)) {
                stopExpired();
                return 2;
            }
            prepareConnect();
            stopped = false;
            suppressStatus = false;
            PreferenceStore preferenceStore = new PreferenceStore(this);
            String mode = preferenceStore.getString("active_vpn_mode");
            if (mode != null) {
                switch (mode) {
                    case "xray":
                    case "xray_whitelist_fallback": {
                        fallbackActive = Utils.areEqual(preferenceStore.getString("active_vpn_mode"), "xray_whitelist_fallback");
                        String profileId = preferenceStore.getString("active_xray_profile_id");
                        String xrayConfigText = preferenceStore.getString("active_xray_config");
                        // Restoring Xray needs both a non-blank profile id and a non-blank config.
                        // They are copied into the pending keys so the normal pending-connect path
                        // can be reused. Otherwise the active state is cleared and a fake
                        // connection is started.
                        if (profileId != null && !StringUtils.isBlank(profileId) && xrayConfigText != null
                                && !StringUtils.isBlank(xrayConfigText)) {
                            preferenceStore.putString("pending_profile_id", profileId);
                            preferenceStore.putString("pending_xray_config", xrayConfigText);
                            startXrayConnect();
                            return 1;
                        }
                        clearSecureStore();
                        startFakeConnection();
                        return 1;
                    }
                    case "olcrtc": {
                        connected = true;
                        Iterable savedCandidates = ListUtils.parseCandidates(preferenceStore.getString("active_olcrtc_candidates"));
                        ArrayList candidates = new ArrayList<>(Utils.sizeOrDefault(savedCandidates, 10));
                        List candidateList = candidates;
                        // Saved candidates with a blank client id get the default client id.
                        for (CacheEntry candidate : (Iterable<CacheEntry>) savedCandidates) {
                            String candidateClientId = candidate.clientId;
                            if (StringUtils.isBlank(candidateClientId)) {
                                candidateClientId = resolveDeviceId(preferenceStore);
                            }
                            candidates.add(OlcrtcHookCommand.toProfile(candidate, candidateClientId));
                        }
                        String profileId = preferenceStore.getString("active_olcrtc_profile_id");
                        if (profileId == null) {
                            profileId = "";
                        }
                        String provider = preferenceStore.getString("active_olcrtc_provider");
                        if (provider == null) {
                            provider = "";
                        }
                        String transport = preferenceStore.getString("active_olcrtc_transport");
                        if (transport == null) {
                            transport = "";
                        }
                        String roomId = preferenceStore.getString("active_olcrtc_room_id");
                        if (roomId == null) {
                            roomId = "";
                        }
                        String keyHex = preferenceStore.getString("active_olcrtc_key_hex");
                        if (keyHex == null) {
                            keyHex = "";
                        }
                        String savedClientId = preferenceStore.getString("active_olcrtc_client_id");
                        // A saved client id counts only if it is non-blank; a missing or blank
                        // value falls back to the default client id.
                        if (savedClientId != null) {
                            if (!StringUtils.isBlank(savedClientId)) {
                                clientId = savedClientId;
                            }
                            if (clientId == null) {
                                clientId = resolveDeviceId(preferenceStore);
                            }
                        } else {
                            clientId = resolveDeviceId(preferenceStore);
                        }
                        String fpsText = preferenceStore.getString("active_olcrtc_vp8_fps");
                        Integer parsedFps;
                        int fps;
                        // A missing or non-integer value falls back to 60 fps, and the batch below
                        // falls back to 64 the same way.
                        if (fpsText != null && (parsedFps = StringPredicates.toIntOrNull(fpsText)) != null) {
                            fps = parsedFps;
                        } else {
                            fps = 60;
                        }
                        String batchText = preferenceStore.getString("active_olcrtc_vp8_batch");
                        Integer parsedBatch;
                        int batch;
                        if (batchText != null && (parsedBatch = StringPredicates.toIntOrNull(batchText)) != null) {
                            batch = parsedBatch;
                        } else {
                            batch = 64;
                        }
                        VpnSession profile = new VpnSession(profileId, provider, transport, roomId, keyHex, clientId, fps, batch);
                        // Provider, transport, room id and key must all be non-blank; the profile
                        // id may be empty. If any is blank, the saved active state is dropped and
                        // a fake connection starts instead.
                        if (!StringUtils.isBlank(provider) && !StringUtils.isBlank(transport) && !StringUtils.isBlank(roomId)
                                && !StringUtils.isBlank(keyHex)) {
                            // An empty candidate list is replaced by a single-item list of the
                            // profile rebuilt from the active keys, so at least one candidate is
                            // always written.
                            olcrtcCandidates = candidates.isEmpty() ? Utils.singletonList(profile) : candidateList;
                            PreferenceStore pendingStore = new PreferenceStore(this);
                            pendingStore.putString("pending_profile_id", profileId);
                            pendingStore.putString("pending_olcrtc_provider", provider);
                            pendingStore.putString("pending_olcrtc_transport", transport);
                            pendingStore.putString("pending_olcrtc_room_id", roomId);
                            pendingStore.putString("pending_olcrtc_key_hex", keyHex);
                            pendingStore.putString("pending_olcrtc_vp8_fps", String.valueOf(fps));
                            pendingStore.putString("pending_olcrtc_vp8_batch", String.valueOf(batch));
                            List pendingCandidates = olcrtcCandidates;
                            if (pendingCandidates.isEmpty()) {
                                pendingCandidates = Utils.singletonList(profile);
                            }
                            ArrayList encodedCandidates = new ArrayList<>(Utils.sizeOrDefault(pendingCandidates, 10));
                            Iterator iterator = pendingCandidates.iterator();
                            while (iterator.hasNext()) {
                                encodedCandidates.add(OlcrtcHookCommand.encode((VpnSession) iterator.next()));
                            }
                            // Candidates are stored encoded one by one and then serialized as a
                            // list under the pending key that scheduleRetry reads.
                            pendingStore.putString("pending_olcrtc_candidates", KotlinHelpers.serializeList(encodedCandidates));
                            scheduleRetry();
                            return 1;
                        }
                        clearSecureStore();
                        startFakeConnection();
                        return 1;
                    }
                    default:
                        break;
                }
            }
            startFakeConnection();
            return 1;
        }
        // Only the actions in ACTION_NAMES are gated on access. Others, such as DISCONNECT and the
        // lease check, still run without a subscription.
        if (IterableUtils.contains((Iterable) ACTION_NAMES, intent.getAction()) && !SubscriptionUtils.hasAccess(subscriptionStatus)) {
            stopExpired();
            return 2;
        }
        String requestedAction = intent.getAction();
        if (requestedAction != null) {
            switch (requestedAction) {
                case "online.bravarix.mycoopvpn.vpn.CONNECT_FAKE":
                    prepareConnect();
                    cancelPendingWork();
                    stopped = false;
                    startFakeConnection();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_XRAY_DIRECT_SMOKE":
                    prepareConnect();
                    cancelPendingWork();
                    stopped = false;
                    suppressStatus = false;
                    stopSelf();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING":
                    {
                        // A repeat connect is ignored only when a profile exists and the service
                        // is running. Otherwise the old client is stopped and the active state
                        // cleared before the new connect.
                        boolean hasProfile = olcrtcConfig != null;
                        boolean isRunning = MyCoopVpnService.running;
                        if (hasProfile && isRunning) {
                            appendDebugLog("olcrtc_duplicate_connect=ignored");
                            return 1;
                        }
                        prepareConnect();
                        cancelPendingWork();
                        stopped = false;
                        suppressStatus = false;
                        connected = false;
                        autoRecover = false;
                        stopOlcrtc();
                        clearSecureStore();
                        scheduleRetry();
                        return 1;
                    }
                case "online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK":
                    checkWhitelistEntitlement();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING":
                    prepareConnect();
                    cancelPendingWork();
                    stopped = false;
                    suppressStatus = false;
                    fallbackActive = false;
                    clearSecureStore();
                    startXrayConnect();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.DISCONNECT":
                    // stopped is set before teardown, so onDestroy publishes a plain
                    // disconnected status instead of an error.
                    stopped = true;
                    suppressStatus = false;
                    releaseWakeLock();
                    appendDebugLog("stop=disconnect");
                    // The session's report goes out before teardown forgets its servers.
                    if (connectedAtMs > 0L) {
                        ConnectionReports.send(this, connectedAtMs);
                    }
                    cancelLeaseCheck();
                    teardownXray();
                    // The running flag is passed as it is before the service has stopped; the
                    // final disconnected status follows once the interface is closed.
                    publishStatus("disconnecting", null, MyCoopVpnService.running);
                    stopOlcrtc();
                    proxy = null;
                    olcrtcConfig = null;
                    xrayConfig = null;
                    fallbackActive = false;
                    clearSecureStore();
                    closeVpnInterface();
                    stopForeground(1);
                    publishStatus("disconnected", null, false);
                    stopSelf();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS":
                    {
                        // When nothing is running, the selection is not applied now; only a status
                        // is published.
                        if (!MyCoopVpnService.running) {
                            publishStatus("disconnected",
                                    "\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u0441\u044f \u043f\u0440\u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u043c \u0437\u0430\u043f\u0443\u0441\u043a\u0435",
                                    false);
                            return 1;
                        }
                        if (connecting) {
                            publishStatus("reconnecting",
                                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0443\u0436\u0435 \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u044e\u0442 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                                    true);
                            return 1;
                        }
                        VpnSession profile = olcrtcConfig;
                        if (profile != null) {
                            // While a network switch or recovery is in progress, the olcrtc
                            // reapply is postponed and only a status is published.
                            if (!applying && !connecting) {
                                // The reapply task gets the current olcrtc epoch together with a
                                // freshly bumped generation.
                                long epoch = appliedVersion.get();
                                long nextGeneration = xrayGeneration.incrementAndGet();
                                publishStatus("reconnecting",
                                        "\u041f\u0440\u0438\u043c\u0435\u043d\u044f\u0435\u043c \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439",
                                        true);
                                // Reposting foreground notification 1001 replaces its text while
                                // the apps are being reapplied.
                                startForeground(1001,
                                        buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438: \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u0435\u043c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f"));
                                TaskRunner.start("MyCoopOlcrtcReapplyApps", new OlcrtcReapplyRunnable(this, nextGeneration, epoch, profile));
                                return 1;
                            }
                            publishStatus("reconnecting",
                                    "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043f\u043e\u0441\u043b\u0435 \u0441\u043c\u0435\u043d\u044b \u0441\u0435\u0442\u0438",
                                    false);
                            return 1;
                        }
                        XrayConfig config = xrayConfig;
                        if (config != null) {
                            long nextGeneration = xrayGeneration.incrementAndGet();
                            publishStatus("reconnecting",
                                    "\u041f\u0440\u0438\u043c\u0435\u043d\u044f\u0435\u043c \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439",
                                    true);
                            startForeground(1001,
                                    buildNotification("\u041f\u0440\u0438\u043c\u0435\u043d\u044f\u0435\u043c \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439"));
                            TaskRunner.start("MyCoopXrayReapplyApps", new XrayReapplyRunnable(this, nextGeneration, config));
                            return 1;
                        }
                        // With neither an olcrtc profile nor an Xray config, the status stays
                        // connected and nothing is reapplied.
                        publishStatus("connected",
                                "\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u0441\u044f \u043f\u0440\u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u043c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0438",
                                true);
                        return 1;
                    }
                default:
                    break;
            }
        }
        startFakeConnection();
        return 1;
    }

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
                    NetworkEntry info;
                    LinkProperties linkProperties;
                    // Networks without capabilities or link properties are skipped, not reported
                    // with empty data.
                    if (networkCapabilities != null
                            && (linkProperties = systemService.getLinkProperties(network)) != null) {
                        String name = network.toString();
                        NetworkTraits kind = classifyNetwork(networkCapabilities);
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
                        info = new NetworkEntry(network, name, kind, dnsAddresses, hasTransport);
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        list.add(info);
                    }
                }
            } catch (Throwable e) {
                outcome = new FailureResult(e);
            }
            List list = (List) (outcome instanceof FailureResult ? null : outcome);
            if (list != null) {
                return ServiceModels.snapshotOf(list);
            }
        }
        return null;
    }

    // Removes the lease from the store unless it is still active on this boot; returns whether it was removed.
    public final boolean dropIfLeaseInactive(EngineConfig store, LeaseAck lease) {
        // Realtime is read before the boot id and is the only time used in the check.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String bootId = BootIdentity.currentBootId(this);
        boolean blankBootId = StringHelpers.isBlank(bootId);
        // The lease starts as Untrusted, so any failed check below leads to removal.
        LeaseAckStatus status = LeaseAckStatus.Untrusted;
        LeaseAckStatus active = LeaseAckStatus.Active;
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
                    outcome = new FailureResult(e);
                }
                Long used = (Long) (outcome instanceof FailureResult ? null : outcome);
                if (used != null) {
                    status = used.longValue() >= lease.durationMs ? LeaseAckStatus.Expired : active;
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
    public final ActiveNetwork currentUnderlyingNetwork(boolean preferred) {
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
                CallbackRegistration counter = this.lock;
                long currentGeneration;
                synchronized (counter.lock) {
                    currentGeneration = counter.generation;
                }
                Object submitted;
                try {
                    // The task receives both the live network generation and the generation of the
                    // snapshot it replaces.
                    backgroundExecutor.execute(new SnapshotTask(this, currentGeneration, snapshotGeneration));
                    submitted = UnitValue.INSTANCE;
                } catch (Throwable e) {
                    submitted = new FailureResult(e);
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
            NetworkTraits kind = entry.kind;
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
                return new ActiveNetwork((Network) entry.network, dns, ServiceModels.toFlags(kind.flags), kind.type);
            }
        }
        return null;
    }

    /**
     * Returns true only when the cached Xray profile is running and one probe URL answered through
     * it. Each cancellation or deadline check that fails returns false.
     */
    public final boolean tryWhitelistFallback(PreferenceStore prefs, long startToken, Long deadline) {
        boolean cancelled = isStaleStart(startToken);
        boolean started = false;
        if (!cancelled && !isDeadlinePassed(deadline)) {
            String profileId = prefs.get("cached_xray_profile_id");
            String config = prefs.get("cached_xray_config");
            if (profileId != null && !StringHelpers.isBlank(profileId) && config != null && !StringHelpers.isBlank(config)) {
                // Set before any network work, so a failed attempt is still recorded.
                autoRecover = true;
                publishStatus("reconnecting",
                        "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438. \u041f\u0440\u043e\u0431\u0443\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u043e\u0435 \u0437\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435.",
                        false);
                startForeground(1001,
                        buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b\u0438: \u043f\u0440\u043e\u0431\u0443\u0435\u043c \u043e\u0431\u044b\u0447\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435"));
                // The underlying network is chosen before stopOlcrtc runs, and the start token is
                // checked again afterward.
                ActiveNetwork underlying = resolveActiveNetwork(null);
                stopOlcrtc();
                if (!isStaleStart(startToken)) {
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
                                Iterator iterator = ((Sequence) sequence.source).iterator();
                                Object match;
                                Object candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                                    }
                                    match = candidate = ((Function1) sequence.mapper).invoke(iterator.next());
                                } while (!CoreHelpers.areEqual(((JSONObject) candidate).optString("protocol"), "vless"));
                                JSONObject server = ((JSONObject) match).getJSONObject("settings")
                                        .getJSONArray("vnext").getJSONObject(0);
                                parsed = new InetSocketAddress(server.getString("address"), server.getInt("port"));
                            } catch (Throwable e) {
                                parsed = new FailureResult(e);
                            }
                            InetSocketAddress address = (InetSocketAddress) (parsed instanceof FailureResult ? null : parsed);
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
                                    connectResult = new FailureResult(error);
                                }
                                Boolean unreachable = Boolean.FALSE;
                                reachable = (Boolean) (connectResult instanceof FailureResult ? unreachable : connectResult);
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
                        VpnSessionManager runner = this.proxy;
                        if (runner == null) {
                            runner = new VpnSessionManager(this);
                            this.proxy = runner;
                        }
                        // The service's own package is always added to the selected apps.
                        LinkedHashSet packages = SetHelpers.plus(loadSelectedApps(), getPackageName());
                        if (!isStaleStart(startToken) && !isDeadlinePassed(deadline)) {
                            long generation = xrayGeneration.incrementAndGet();
                            // The generation is taken before the reset, so a start that began in
                            // the meantime makes this one stale.
                            resetTunnelState();
                            unnamed.StartResult result;
                            if (isStaleStop(generation)) {
                                result = operationCancelled();
                            } else {
                                xraySequence.set(generation);
                                result = VpnSessionManager.establishTunnel(runner, new XrayConfig(profileId, config), packages, null, null, 20);
                                // Staleness is checked again after the start. The runner is
                                // stopped only if this generation still owns
                                // xraySequence, and the field is cleared only if it still
                                // points to this runner.
                                if (isStaleStop(generation)) {
                                    if (xraySequence.compareAndSet(generation, 0L)) {
                                        runner.stopTunnel();
                                        if (this.proxy == runner) {
                                            this.proxy = null;
                                        }
                                    }
                                    result = operationCancelled();
                                }
                            }
                            if (result.equals(ConnectSuccess.INSTANCE)) {
                                if (!isStaleStart(startToken) && !isDeadlinePassed(deadline)) {
                                    List probeUrls = PING_URLS;
                                    // An empty probe list releases the runner and fails.
                                    if (probeUrls == null || !probeUrls.isEmpty()) {
                                        Iterator iterator = probeUrls.iterator();
                                        boolean responded;
                                        do {
                                            if (!iterator.hasNext()) {
                                                runner.stopTunnel();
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
                                                    URLConnection connection = new URL(apiUrl(url)).openConnection();
                                                    HttpURLConnection httpsConnection = (HttpURLConnection) connection;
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
                                                    probeResult = new FailureResult(e);
                                                }
                                                Boolean noResponse = Boolean.FALSE;
                                                if (probeResult instanceof FailureResult) {
                                                    probeResult = noResponse;
                                                }
                                                responded = (Boolean) probeResult;
                                            }
                                        } while (!responded);
                                        if (isStaleStart(startToken)) {
                                            return false;
                                        }
                                        // From here the fallback becomes the active session. The
                                        // whitelist config is cleared before the session is
                                        // applied.
                                        fallbackActive = true;
                                        olcrtcConfig = null;
                                        xrayConfig = new XrayConfig(profileId, config);
                                        if (isStaleStart(startToken)) {
                                            return false;
                                        }
                                        XrayConfig session = xrayConfig;
                                        writeXraySettings(session, true);
                                        if (isStaleStart(startToken)) {
                                            return false;
                                        }
                                        requestState("connected_whitelist_fallback");
                                        selectTransport(BypassMode.Xray);
                                        // Same notification id as above, so this replaces the
                                        // "trying" notification.
                                        startForeground(1001,
                                                buildNotification("\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN \u0432\u043a\u043b\u044e\u0447\u0451\u043d \u0432\u043c\u0435\u0441\u0442\u043e \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432"));
                                        return true;
                                    }
                                    runner.stopTunnel();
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
    public final void acknowledgeManagedLeases(PreferenceStore prefs, EngineConfig store) {
        String token = prefs.get("access_token");
        if (token != null) {
            if (StringHelpers.isBlank(token)) {
                token = null;
            }
            if (token != null) {
                TokenCheck.validate(token);
                // Acknowledgements go through the local SOCKS proxy of the tunnel.
                MobileApi api = new MobileApi(new HttpSettings(5000, new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 10818))), 0);
                for (LeaseAck lease : (List<LeaseAck>) CollectionHelpers.firstN(4, store.pending())) {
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
                                response = new FailureResult(e);
                            }
                            // Request errors count the same as a rejected acknowledgement and lead
                            // to a retry.
                            if (response instanceof FailureResult) {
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

    public final void scheduleLeaseAcks(PreferenceStore prefs, EngineConfig store) {
        // A delayed ack run that is still queued is cancelled first, so this call replaces it.
        mainHandler2.removeCallbacks(leaseAckTask);
        // Starts at most one ack thread at a time. If leaseAckRunning is left true, no later run
        // can start.
        if (!store.pending().isEmpty() && leaseAckRunning.compareAndSet(false, true)) {
            TaskRunner.start("MyCoopManagedLeaseAck", new ServiceLambda(this, prefs, store, 14));
        }
    }

    /**
     * Does nothing without a whitelist config. Device binding is checked before the lease is
     * evaluated.
     */
    public final void checkWhitelistEntitlement() {
        VpnSession config = olcrtcConfig;
        if (config == null) {
            return;
        }
        WhitelistLease lease = ServiceModels.leaseOf(config);
        String deviceId = new PreferenceStore(this).get("active_device_id");
        // A missing device id is compared as an empty string.
        if (!LeaseValidator.matchesDevice(lease, deviceId == null ? "" : deviceId)) {
            stopOnInvalidLease();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LeaseStatus state = ServiceModels.evaluateLease(lease, elapsedRealtime, BootIdentity.currentBootId(this));
        if (state.equals(LeaseMissing.INSTANCE)) {
            handleLeaseMissing();
            return;
        }
        if (state instanceof LeaseRevoked) {
            stopOnInvalidLease();
            return;
        }
        if (state instanceof LeaseValid) {
            if (((LeaseValid) state).refreshDue) {
                entitlementRefreshDue = true;
                // entitlementRefreshDue is set on every check. While entitlementRefreshScheduled
                // stays true, no second refresh thread starts.
                if (!entitlementRefreshScheduled) {
                    entitlementRefreshScheduled = true;
                    TaskRunner.start("MyCoopEntitlement", new ServiceStarter(this, 1));
                }
            }
            // A valid lease reapplies the config even when a refresh is due.
            scheduleLeaseCheck(config);
            return;
        }
        Errors.unreachable();
    }

    // Авторежим: по результатам проверки сети переключает между Xray и белыми списками
    public final void checkConnection()
    {
        if (!stopped && !healthy)
        {
            PreferenceStore prefs = new PreferenceStore(this);
            if (isAutoTransport(prefs))
            {
                BypassMode active;
                // An olcrtc session takes precedence over Xray when deciding the current mode.
                // With neither one, there is nothing to check.
                if (olcrtcConfig != null)
                {
                    active = BypassMode.OlcrtcWhitelist;
                }
                else
                {
                    if (xrayConfig == null)
                    {
                        return;
                    }
                    active = BypassMode.Xray;
                }
                NetworkSnapshot ns = networkSnapshot;
                List bound = ns.networks;
                ProbeResult probe = null;
                if (!bound.isEmpty())
                {
                    Iterator iterator = bound.iterator();
                    while (iterator.hasNext())
                    {
                        NetworkTraits networkInfo = ((NetworkEntry) iterator.next()).info;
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
                            collection.add(Boolean.valueOf(probeNetwork((Network) active2.network, apiUrl(element))));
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
                if (active == BypassMode.Xray && fallbackActive && probe == ProbeResult.DirectSuccess)
                {
                    // healthy doubles as an in-progress guard. It is set before the switch so
                    // re-entrant checks return early, and it is cleared again if the switch could
                    // not start.
                    healthy = true;
                    resetPendingConnection();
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
                    FallbackDecision connectionDecision;
                    synchronized (ioLock)
                    {
                        TransportChoice current = transportChoice;
                        if (current == null || current.mode != active)
                        {
                            // The policy state starts fresh when the active mode changed, so
                            // timings kept for the other transport never carry over.
                            current = new TransportChoice(active, SystemClock.elapsedRealtime(), 0L, 60);
                        }
                        // The decision and the stored next state are taken under one lock, so two
                        // concurrent checks cannot both act on the same old state.
                        connectionDecision = FallbackPolicy.decide(current, probe, hasCandidates, SystemClock.elapsedRealtime());
                        transportChoice = connectionDecision.nextState();
                    }
                    if (connectionDecision instanceof SwitchDecision)
                    {
                        healthy = true;
                        resetPendingConnection();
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
                                // The running Xray tunnel is torn down before the whitelist start.
                                if (proxy != null)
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
                                transportChoice = new TransportChoice(active, SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime(), 56);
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
            ConnectionStatus region = currentStatus();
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

    // Starts the pending whitelist (olcRTC) profile stored in preferences; every step re-checks
    // that this start has not been superseded.
    public final void connectOlcrtcPending(long generation, Long deadline) {
        // A superseded start returns here before reading or clearing anything, so the pending
        // profile stays in preferences.
        if (!isStaleStart(generation)) {
            PreferenceStore prefs = new PreferenceStore(this);
            String pendingProfileId = prefs.get("pending_profile_id");
            String profileId = pendingProfileId == null ? "olcrtc-whitelist" : pendingProfileId;
            String provider = prefs.get("pending_olcrtc_provider");
            String transport = prefs.get("pending_olcrtc_transport");
            String roomId = prefs.get("pending_olcrtc_room_id");
            String keyHex = prefs.get("pending_olcrtc_key_hex");
            String fpsText = prefs.get("pending_olcrtc_vp8_fps");
            Integer parsedFps;
            int videoFps;
            if (fpsText != null && (parsedFps = NumberParsing.toIntOrNull(fpsText)) != null) {
                videoFps = parsedFps;
                // A parsed frame rate below 1 is raised to 1, so "0" or "-5" gives 1, while a
                // missing or unparsable value gives 60.
                if (videoFps < 1) {
                    videoFps = 1;
                }
            } else {
                videoFps = 60;
            }
            String batchText = prefs.get("pending_olcrtc_vp8_batch");
            Integer parsedBatch;
            int videoBatch;
            if (batchText != null && (parsedBatch = NumberParsing.toIntOrNull(batchText)) != null) {
                videoBatch = parsedBatch;
                // The batch size follows the same rule: values below 1 become 1, and a missing or
                // unparsable value gives 64.
                if (videoBatch < 1) {
                    videoBatch = 1;
                }
            } else {
                videoBatch = 64;
            }
            String deviceId = resolveDeviceId(prefs);
            // Every pending value is read before the removals below. The pending keys are then
            // cleared even if this start turns out stale or the profile is incomplete, so each
            // pending profile is consumed at most once.
            String candidatesJson = prefs.get("pending_olcrtc_candidates");
            prefs.remove("pending_profile_id");
            prefs.remove("pending_olcrtc_provider");
            prefs.remove("pending_olcrtc_transport");
            prefs.remove("pending_olcrtc_room_id");
            prefs.remove("pending_olcrtc_key_hex");
            prefs.remove("pending_olcrtc_profile_name");
            prefs.remove("pending_olcrtc_vp8_fps");
            prefs.remove("pending_olcrtc_vp8_batch");
            prefs.remove("pending_olcrtc_candidates");
            // This re-check comes after the preferences are consumed, so a start superseded during
            // the reads still leaves them cleared.
            if (!isStaleStart(generation)) {
                // Provider, transport, room id and key must all be present and non-blank,
                // otherwise the start ends with an error.
                if (provider == null || StringUtils.isBlank(provider) || transport == null || StringUtils.isBlank(transport)
                        || roomId == null || StringUtils.isBlank(roomId) || keyHex == null
                        || StringUtils.isBlank(keyHex)) {
                    reportError("Профиль «Белые списки» не готов");
                    return;
                }
                VpnSession session = new VpnSession(profileId, provider, transport, roomId, keyHex, deviceId, videoFps, videoBatch);
                List candidates = ListUtils.parseCandidates(candidatesJson);
                String activeDeviceId = prefs.get("active_device_id");
                if (activeDeviceId == null) {
                    activeDeviceId = "";
                }
                // Candidates that belong to the active device and are currently activated.
                ArrayList activated = new ArrayList<>();
                Iterator iterator = candidates.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    CacheEntry entry = (CacheEntry) item;
                    if (LeaseValidator.matches(entry, activeDeviceId)) {
                        // The clock is read per entry, so each activation check uses the time of
                        // its own evaluation.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (ActivationLock.isActivated(entry, elapsedRealtime, DeviceIdentity.fromContext(this))) {
                            activated.add(item);
                        }
                    }
                }
                List sessions;
                selection: {
                    if (!activated.isEmpty()) {
                        // The sort order matters because the last mapped session becomes the
                        // default selection further down.
                        Iterable sorted = CollectionUtils.sortedWith(activated, new EntryComparator(19));
                        // This is only a capacity hint; 10 is used when the sorted iterable's size
                        // is unknown.
                        ArrayList mapped = new ArrayList<>(ListUtils.sizeOrDefault(sorted, 10));
                        sessions = mapped;
                        for (CacheEntry entry : (Iterable<CacheEntry>) sorted) {
                            mapped.add(SessionMapper.toSession(entry, deviceId));
                        }
                    } else {
                        // With no activated candidate, fall back to the pending profile only when
                        // no candidate has reached state 2 or higher.
                        noExpired: {
                            // If any candidate has state 2 or higher, no session is produced and
                            // the user is asked to update the profile. An empty candidate list, or
                            // one with every state below 2, falls back to the single pending
                            // session.
                            if (!candidates.isEmpty()) {
                                Iterator candidateIterator = candidates.iterator();
                                do {
                                    if (!candidateIterator.hasNext()) {
                                        break noExpired;
                                    }
                                } while (((CacheEntry) candidateIterator.next()).state < 2);
                                sessions = EmptyListHolder.EMPTY;
                                break selection;
                            }
                        }
                        sessions = ListUtils.singletonList(session);
                    }
                }
                if (sessions.isEmpty()) {
                    reportError("Профиль «Белые списки» нужно обновить");
                    return;
                }
                olcrtcCandidates = sessions;
                // The last session in order is the selection unless the connect outcome names a
                // different one.
                VpnSession selected = (VpnSession) CollectionUtils.last(sessions);
                String selectedRoomId = selected.roomId;
                StringUtils.isBlank(StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(
                        StringUtils.substringAfter(selectedRoomId, "://", selectedRoomId), "/"), "?"), "#"));
                if (!isStaleStart(generation)) {
                    registerNetworkCallback();
                    // Foreground is entered before the potentially long candidate connect.
                    startForeground(1001, buildNotification("Проверяем белые списки"));
                    ConnectResult outcome;
                    try {
                        outcome = connectCandidates$default(this, sessions, prefs, false, generation, deadline, null, null, null, 916);
                    } catch (Exception e) {
                        // connectCandidates$default declares Exception; it leaves this method
                        // unchanged, as from the compiled call.
                        throw sneakyThrow(e);
                    }
                    unnamed.StartResult result;
                    // A failure reported after the deadline is replaced with a specific timeout
                    // error.
                    if (outcome.result instanceof StartFailure && isDeadlinePassed(deadline)) {
                        result = new StartFailure("olcrtc_start_timeout",
                                "Сервер белых списков не ответил вовремя. Повторите подключение.");
                    } else {
                        result = outcome.result;
                    }
                    // A stale or cancelled start returns silently, without reporting an error or
                    // changing state.
                    if (!isStaleStart(generation) && !isStartCancelled(result)) {
                        if (result.equals(ConnectSuccess.INSTANCE)) {
                            if (!isStaleStart(generation)) {
                                VpnSession connectedSession = outcome.session;
                                if (connectedSession != null) {
                                    selected = connectedSession;
                                }
                                // The xray config is cleared so that only the olcRTC config
                                // describes the active transport.
                                xrayConfig = null;
                                olcrtcConfig = selected;
                                if (!isStaleStart(generation)) {
                                    writeOlcrtcSettings(selected, sessions);
                                    registerNetworkCallback();
                                    scheduleRestart();
                                    if (!isStaleStart(generation)) {
                                        connected = true;
                                        requestState("connected");
                                        selectTransport(BypassMode.OlcrtcWhitelist);
                                        startForeground(1001, buildNotification("Белые списки включены"));
                                        return;
                                    }
                                }
                            }
                        } else if (result instanceof StartFailure) {
                            if (!isStaleStart(generation)) {
                                unbindNetwork();
                                // A successful cached fallback ends this start without an error.
                                // Staleness is checked again after the fallback because it can
                                // take time.
                                if (!isStaleStart(generation) && !tryWhitelistFallback(prefs, generation, deadline) && !isStaleStart(generation)) {
                                    // Without an existing connection the failure is fatal. With
                                    // one, the service stays up and reports reconnecting.
                                    if (!connected) {
                                        reportError(((StartFailure) result).message);
                                        return;
                                    }
                                    // An already connected session keeps the service alive and reports reconnecting.
                                    olcrtcConfig = selected;
                                    registerNetworkCallback();
                                    publishStatus("reconnecting",
                                            autoRecover
                                            ? "Белые списки восстанавливают связь автоматически"
                                            : ((StartFailure) result).message, false);
                                    startForeground(1001, buildNotification("Белые списки: восстановление"));
                                    return;
                                }
                            }
                        } else {
                            // Only success and error results are expected here, so any other
                            // result type is treated as unreachable.
                            Errors.noWhenBranchMatched();
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down all connection state, publishes the error and keeps the message visible in the
     * foreground notification.
     */
    public final void reportError(String message) {
        cancelLeaseCheck();
        resetConnection();
        olcrtcConfig = null;
        xrayConfig = null;
        fallbackActive = false;
        clearSecureStore();
        resetCallbackState();
        // The flag is set before the status is published.
        suppressStatus = true;
        publishStatus("error", message, false);
        startForeground(1001, buildNotification(message));
        // While a connect is still in progress the service is not stopped.
        if (!connecting) {
            stopSelf();
        }
    }

    /**
     * Starts the pending xray profile. The pending keys are removed before validation, so a
     * missing config is consumed and reported only once.
     */
    public final void startXrayConnect() {
        PreferenceStore prefs = new PreferenceStore(this);
        String xrayJson = prefs.get("pending_xray_config");
        String profileId = prefs.get("pending_profile_id");
        if (profileId == null) {
            profileId = "bravarix-real";
        }
        prefs.remove("pending_xray_config");
        prefs.remove("pending_profile_id");
        if (xrayJson != null && !StringUtils.isBlank(xrayJson)) {
            XrayConfig config = new XrayConfig(profileId, xrayJson);
            // The generation returned here lets the background job detect that a newer start has
            // superseded it.
            long generation = cleanupForStart();
            TaskRunner.submit("MyCoopXrayStart", new XrayStartJob(this, config, generation));
            return;
        }
        // A failure while writing the diagnostic line is ignored, and the error below is still
        // reported.
        try {
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir != null) {
                LogFiles.write(LogFiles.open(externalFilesDir), "stage=pending_profile code=missing");
            }
        } catch (Throwable e) {
            // Diagnostic logging is best-effort.
        }
        reportError("Профиль обычного VPN недоступен");
    }

    // ---- Members no piece declares although the pieces call them ----

    /**
     * Cancels the posted 45 s health tick and clears its posted flag, so scheduleHealthCheck can
     * post it again.
     */
    public final void cancelHealthCheck() {
        busy.set(false);
        mainHandler.removeCallbacks(reconnectTask);
    }

    /**
     * Finishes a recovery that brought the whitelist tunnel back, as connectOlcrtcPending finishes
     * a first connect: the status, the transport choice and the foreground notification.
     */
    public static void onConnected(MyCoopVpnService service) {
        service.requestState("connected");
        service.selectTransport(BypassMode.OlcrtcWhitelist);
        service.startForeground(1001, service.buildNotification("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u044b"));
    }

    // Throws any Throwable without declaring it; the return type lets a caller write "throw".
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }

    /**
     * True for a start that was cancelled rather than failed: a StartCancelled, or a StartFailure
     * with the code of olcrtcStartCancelled or operationCancelled.
     */
    public static boolean isStartCancelled(Object result) {
        if (result instanceof StartCancelled) {
            return true;
        }
        if (!(result instanceof StartFailure)) {
            return false;
        }
        String code = ((StartFailure) result).code;
        return "olcrtc_start_cancelled".equals(code) || "vpn_operation_cancelled".equals(code);
    }

    // A null deadline never passes; otherwise it is an elapsedRealtime value.
    public static boolean isDeadlinePassed(Long deadline) {
        return deadline != null && SystemClock.elapsedRealtime() >= deadline.longValue();
    }

    /**
     * Whether a native start error reads as passing: a timeout, a reset or refused connection, an
     * unreachable network or a closed stream. Matching ignores case.
     */
    public static boolean isRetryableError(String message) {
        String text = message.toLowerCase(Locale.ROOT);
        return text.contains("timeout") || text.contains("timed out") || text.contains("temporar")
                || text.contains("connection reset") || text.contains("connection refused")
                || text.contains("unreachable") || text.contains("eof") || text.contains("broken pipe")
                || text.contains("try again");
    }

    // Only olcrtc_start_transient counts; connectCandidates$default gives it to retryable errors.
    public static boolean isTransientFailure(StartFailure failure) {
        return "olcrtc_start_transient".equals(failure.code);
    }

    /**
     * The stored circuit-breaker map: profile id to CircuitState. The JSON object under
     * olcrtc_circuit_breakers holds {"failures", "blocked_until"} per profile id, each read by
     * LambdaDispatcher kind 19 (negative values read as 0); a missing or corrupt map reads as empty.
     */
    public static Map loadCircuitBreakers(PreferenceStore prefs) {
        LinkedHashMap states = new LinkedHashMap<>();
        String stored = prefs.getString("olcrtc_circuit_breakers");
        if (stored == null || stored.trim().isEmpty()) {
            return states;
        }
        try {
            JSONObject json = new JSONObject(stored);
            LambdaDispatcher readState = new LambdaDispatcher(19, json);
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                Pair state = (Pair) readState.invoke(keys.next());
                if (state != null) {
                    states.put(state.getFirst(), state.getSecond());
                }
            }
        } catch (Throwable corrupt) {
            states.clear();
        }
        return states;
    }

    // Stores the map in the form loadCircuitBreakers reads; an empty map removes the key.
    public static void saveCircuitBreakers(PreferenceStore prefs, Map states) {
        if (states.isEmpty()) {
            prefs.remove("olcrtc_circuit_breakers");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (Object item : states.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                CircuitState state = (CircuitState) entry.getValue();
                json.put((String) entry.getKey(), new JSONObject().put("failures", state.failures).put("blocked_until", state.openUntil));
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
        prefs.putString("olcrtc_circuit_breakers", json.toString());
    }

    /**
     * Describes one network as an underlay: its DNS server (the first IPv4 one, else the first of
     * any family), transport name ("wifi", "cellular" or "other") and validation. Null when the
     * network has gone, is itself a VPN, or has no DNS server.
     */
    public final ActiveNetwork currentNetworkSnapshot(ConnectivityManager cm, Network network) {
        NetworkCapabilities caps;
        LinkProperties link;
        try {
            caps = cm.getNetworkCapabilities(network);
            link = cm.getLinkProperties(network);
        } catch (Throwable gone) {
            return null;
        }
        // 4 is NetworkCapabilities.TRANSPORT_VPN
        if (caps == null || link == null || caps.hasTransport(4)) {
            return null;
        }
        String dns = null;
        for (InetAddress address : link.getDnsServers()) {
            String host = address.getHostAddress();
            if (host == null || host.trim().isEmpty()) {
                continue;
            }
            if (dns == null) {
                dns = host;
            }
            if (host.indexOf(':') < 0) {
                dns = host;
                break;
            }
        }
        if (dns == null) {
            return null;
        }
        // 1 is TRANSPORT_WIFI, 0 TRANSPORT_CELLULAR, and 16 NET_CAPABILITY_VALIDATED.
        String transport = caps.hasTransport(1) ? "wifi" : caps.hasTransport(0) ? "cellular" : "other";
        return new ActiveNetwork(network, dns, transport, caps.hasCapability(16));
    }

    /**
     * The traits of one network as its capabilities give them: transport type (1 Wi-Fi, 0
     * cellular, 3 Ethernet, -1 other), validation and a captive portal.
     */
    public final NetworkTraits classifyNetwork(NetworkCapabilities caps) {
        int transportType = caps.hasTransport(1) ? 1 : caps.hasTransport(0) ? 0 : caps.hasTransport(3) ? 3 : -1;
        // 16 is NET_CAPABILITY_VALIDATED, 17 NET_CAPABILITY_CAPTIVE_PORTAL.
        return new NetworkTraits(transportType, caps.hasCapability(16), caps.hasCapability(17));
    }

    /**
     * The native olcRTC engine's reconnect status. The engine binding has no call that reports it,
     * so no status is known and this returns null; every caller reads null as "no status".
     */
    public final ConnectionStatus currentStatus() {
        return null;
    }

    // The olcRTC recovery stage for the progress log; null for the same reason as currentStatus.
    public static OlcrtcRecoveryFsmStatus currentOlcrtcStatus() {
        return null;
    }

    // Auto mode is the transport_preference "auto"; only then does the service pick the transport.
    public final boolean isAutoTransport(PreferenceStore prefs) {
        return "auto".equals(prefs.getString("transport_preference"));
    }

    /**
     * Ends the running olcRTC session attempt: a new appliedVersion makes every running start,
     * recovery and progress job stale, so each stops at its next check. With dropProxy the session
     * manager is dropped too, which is why teardownXray reads proxy first.
     */
    public final void resetSession(boolean dropProxy) {
        appliedVersion.incrementAndGet();
        if (dropProxy) {
            proxy = null;
        }
    }

    /**
     * Drops work queued for the previous connection: a reconnect request waiting in pendingRequest
     * and the posted lease check, carrier check and lease-ack retry.
     */
    public final void cancelPendingWork() {
        synchronized (stateLock) {
            pendingRequest = null;
        }
        mainHandler2.removeCallbacks(connectTask);
        mainHandler2.removeCallbacks(carrierTask);
        mainHandler2.removeCallbacks(leaseAckTask);
    }

    // With no olcRTC session running there is nothing to stop, only its flags and candidates.
    public final void resetOlcrtcState() {
        connected = false;
        autoRecover = false;
        olcrtcCandidates = Collections.emptyList();
    }

    /**
     * Stops the olcRTC engine (mobile.Mobile) and drops the process network binding it used. The
     * start generation is left alone, so a caller that checks isStaleStart afterwards still sees
     * its own start as current.
     */
    public final void stopOlcrtc() {
        try {
            Mobile.stop();
        } catch (Throwable ignored) {
            // A failing native stop leaves nothing else to undo here.
        }
        unbindNetwork();
    }

    // Stops the watchers of the current connection: the health tick and the carrier check.
    public final void stopWatchers() {
        cancelHealthCheck();
        mainHandler2.removeCallbacks(carrierTask);
        managedLeaseChecking = false;
    }

    /**
     * Closes the tunnel descriptor the session manager still holds. teardownXray has usually taken
     * and closed it already, and with the manager dropped there is nothing left to close;
     * getAndSet(null) keeps a descriptor from being closed twice.
     */
    public final void closeVpnInterface() {
        VpnSessionManager manager = proxy;
        if (manager == null) {
            return;
        }
        try {
            ParcelFileDescriptor tunFd = (ParcelFileDescriptor) ((AtomicReference) manager.getTunDescriptor()).getAndSet(null);
            if (tunFd != null) {
                tunFd.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Enters the foreground for a connect command. The service is started with
     * startForegroundService, so notification 1001 goes up before any slow work, and the status
     * turns to connecting.
     */
    public final void prepareConnect() {
        startForeground(1001, buildNotification("\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435"));
        publishStatus("connecting", null, false);
    }

    /**
     * Runs for CONNECT_FAKE, for unknown actions and for a restart with no restorable mode. No
     * engine or profile backs it, so no tunnel is built: the service reports disconnected and
     * stops.
     */
    public final void startFakeConnection() {
        publishStatus("disconnected", null, false);
        stopForeground(1);
        stopSelf();
    }

    /**
     * The whitelist config carries no lease to check, so lease checks stop. stopOnInvalidLease then
     * ends a managed (version 2+) config, which needs one, and leaves an older config running.
     */
    public final void handleLeaseMissing() {
        cancelLeaseCheck();
        stopOnInvalidLease();
    }

    /**
     * Clears what the previous tunnel left before a fallback start: the runner ownership in
     * xraySequence and the VPN's underlying networks. xrayGeneration and appliedVersion stay as
     * they are, since the caller took its generation just before.
     */
    public final void resetTunnelState() {
        xraySequence.set(0L);
        clearUnderlyingNetworks();
    }

    /**
     * Switches back to Xray with the cached profile: it becomes the pending profile, the status and
     * the notification say why, and startXrayConnect starts it (its cleanupForStart stops olcRTC
     * first). False without a profile or once the service is stopped. Bit 0x10 of defaultsMask
     * drops logSuffix; both callers pass 24 and no suffix.
     */
    public static boolean startConnectionFlow(MyCoopVpnService service, XrayConfig profile, String statusMessage,
            String notificationText, String logSuffix, int defaultsMask) {
        String suffix = (defaultsMask & 0x10) != 0 ? null : logSuffix;
        if (profile == null || service.stopped) {
            return false;
        }
        PreferenceStore prefs = new PreferenceStore(service);
        prefs.putString("pending_profile_id", profile.id);
        prefs.putString("pending_xray_config", profile.config);
        service.publishStatus("reconnecting", statusMessage, false);
        service.startForeground(1001, service.buildNotification(notificationText));
        if (suffix != null) {
            service.appendDebugLog("auto_transport=xray ".concat(suffix));
        }
        service.startXrayConnect();
        return true;
    }

    // ---- Members that only other classes use ----

    /**
     * The servers of the active connection, for the connection report: the olcRTC candidates in
     * whitelist mode, the one Xray profile otherwise, none when nothing is active.
     */
    public final List activeServers() {
        VpnSession session = olcrtcConfig;
        if (session != null) {
            List candidates = olcrtcCandidates;
            return candidates.isEmpty() ? Collections.singletonList(session) : candidates;
        }
        XrayConfig xray = xrayConfig;
        return xray != null ? Collections.singletonList(xray) : Collections.emptyList();
    }

    // Kotlin reads this as activeServerId: the profile id of the active connection, or null.
    public final String getActiveServerId() {
        VpnSession session = olcrtcConfig;
        if (session != null) {
            return session.id;
        }
        XrayConfig xray = xrayConfig;
        return xray != null ? xray.id : null;
    }

    /**
     * Runs the reconnect that a native log line asked for (VpnCallbacks.writeLog, which set
     * reconnectScheduled) once reconnectDeadline passes. Later log lines may move the deadline, so
     * it is re-read under reconnectLock after each wait. The reconnect goes ahead only while the
     * session generation that asked is still current and the service is neither stopped nor
     * shutting down.
     */
    public final void scheduleReconnect(long generation) {
        TaskRunner.start("MyCoopLogReconnect", () -> {
            try {
                while (true) {
                    long wait;
                    synchronized (reconnectLock) {
                        wait = reconnectDeadline - SystemClock.elapsedRealtime();
                        if (wait <= 0L) {
                            reconnectScheduled = false;
                            break;
                        }
                    }
                    Thread.sleep(wait);
                }
            } catch (InterruptedException interrupted) {
                synchronized (reconnectLock) {
                    reconnectScheduled = false;
                }
                return;
            }
            if (sessionGeneration.get() == generation && !stopped && !shuttingDown) {
                scheduleReconnect(this, 0L, null, null, 0L, null, 31);
            }
        });
    }

    // ---- The names other classes call members by ----

    // scheduleReconnect under the name ServiceTask and OlcrtcRecoveryTask call.
    public static void reconnect$default(MyCoopVpnService service, long delayMs, String reason, ConnectivityEvent trigger,
            long changedAtMs, String logSuffix, int defaultsMask) {
        scheduleReconnect(service, delayMs, reason, trigger, changedAtMs, logSuffix, defaultsMask);
    }

    // scheduleReconnect under the name LambdaDispatcher calls.
    public static void reconnect(MyCoopVpnService service, long delayMs, String reason, ConnectivityEvent trigger,
            long changedAtMs, String logSuffix, int defaultsMask) {
        scheduleReconnect(service, delayMs, reason, trigger, changedAtMs, logSuffix, defaultsMask);
    }

    // scheduleReconnect under the name VpnCallbacks calls.
    public static void restartSession(MyCoopVpnService service, long delayMs, String reason, ConnectivityEvent trigger,
            long changedAtMs, String logSuffix, int defaultsMask) {
        scheduleReconnect(service, delayMs, reason, trigger, changedAtMs, logSuffix, defaultsMask);
    }

    // checkWhitelistEntitlement under the name ServiceTask calls.
    public final void checkEntitlement() {
        checkWhitelistEntitlement();
    }

    // scheduleLeaseAcks under the name ServiceTask calls.
    public final void scheduleLeaseAck(PreferenceStore prefs, EngineConfig store) {
        scheduleLeaseAcks(prefs, store);
    }

    // connectOlcrtcPending under the name OlcrtcRecoveryTask calls.
    public final void startWhitelistConnect(long generation, Long deadline) {
        connectOlcrtcPending(generation, deadline);
    }

    // currentUnderlyingNetwork under the name LambdaDispatcher calls.
    public final ActiveNetwork selectUpstreamRoute(boolean preferred) {
        return currentUnderlyingNetwork(preferred);
    }

    // olcrtcConfig, read by ConnectionTaskLambda (Kotlin) as olcrtcTunnel.
    public final VpnSession getOlcrtcTunnel() {
        return olcrtcConfig;
    }
}
