package online.bravarix.mycoopvpn.vpn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import unnamed.CachedSubscription;
import unnamed.CompatRequest;
import unnamed.ConnectivityEvent;
import unnamed.EmptySetHolder;
import unnamed.Filter;
import unnamed.ItemMapper;
import unnamed.ItemPredicate;
import unnamed.IterableUtils;
import unnamed.ListSource;
import unnamed.LockHolder;
import unnamed.MappedSequence;
import unnamed.NamedThreadFactory;
import unnamed.NetworkInfo;
import unnamed.NetworkType;
import unnamed.OlcrtcHookCommand;
import unnamed.OlcrtcReapplyRunnable;
import unnamed.PreferenceStore;
import unnamed.ProbeScheduler;
import unnamed.ScreenStateReceiver;
import unnamed.SequenceUtils;
import unnamed.ServerConfig;
import unnamed.ServiceRunnable;
import unnamed.ServiceStarter;
import unnamed.ServiceTask;
import unnamed.SessionRegistry;
import unnamed.SetFactory;
import unnamed.StatusReporter;
import unnamed.StringPredicates;
import unnamed.StringUtils;
import unnamed.SubscriptionUtils;
import unnamed.TaskRunner;
import unnamed.TransportInfo;
import unnamed.UiBridge;
import unnamed.UnderlaySnapshot;
import unnamed.UnderlayState;
import unnamed.Utils;
import unnamed.VpnSession;
import unnamed.VpnSessionManager;
import unnamed.WakeLockHolder;
import unnamed.XrayConfig;
import unnamed.XrayReapplyRunnable;

public final class MyCoopVpnService extends VpnService {
    /**
     * Static and volatile so other components and threads can read the running state without a
     * service reference.
     */
    public static volatile boolean running;
    // Actions that may only run with an active subscription.
    public static final Set ACTION_NAMES = SetFactory.of(new String[]{"online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING",
            "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"});
    public static final List probeHosts = Utils.listOf(new ServerConfig[]{new ServerConfig("ya.ru"), new ServerConfig("api.service.example"),
            new ServerConfig("api.ipify.org")});
    public static final List pingUrls = Utils.listOf(new String[]{"https://api.service.example/api/v1/mobile/ping",
            "https://www.google.com/generate_204"});
    public volatile UnderlaySnapshot previousUnderlay;
    public volatile boolean recovering;
    public volatile boolean olcrtcRestored;
    public volatile VpnSession olcrtcProfile;
    public volatile XrayConfig xrayConfig;
    public boolean initialized;
    public volatile boolean networkSwitching;
    public volatile boolean userStopped;
    public volatile boolean suppressStatus;
    public volatile boolean chromeSelected;
    public volatile boolean whitelistFallback;
    public volatile boolean olcrtcFallbackActive;
    public volatile String underlayKey;
    public volatile String underlayInterface;
    public volatile String underlayAddress;
    public ScreenStateReceiver screenReceiver;
    public volatile boolean monitoring;
    public volatile boolean networkLost;
    public volatile boolean screenOff;
    public volatile boolean probing;
    public VpnSessionManager sessionManager;
    public UiBridge uiBridge;
    public final Handler healthHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean healthCheckScheduled = new AtomicBoolean(false);
    /**
     * The two handler tasks and the three posting handlers all run on the main looper.
     */
    public final ServiceRunnable healthCheckTask = new ServiceRunnable(this, 1);
    public final Handler monitorHandler = new Handler(Looper.getMainLooper());
    public final ServiceRunnable monitorTask = new ServiceRunnable(this, 0);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask restartTask = new ServiceTask(this, 2);
    /**
     * retryPending and healthCheckScheduled are compare-and-set guards that keep duplicate posts
     * out.
     */
    public final AtomicBoolean retryPending = new AtomicBoolean(false);
    public final ServiceTask retryTask = new ServiceTask(this, 4);
    /**
     * A new value is taken before reapply tasks start and passed into them.
     */
    public final AtomicLong generation = new AtomicLong(0L);
    public final AtomicLong failureCount = new AtomicLong(0L);
    public final LockHolder lock = new LockHolder(1);
    public final ExecutorService commandExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final StatusReporter statusReporter;
    public final SessionRegistry sessionRegistry;
    public volatile UnderlaySnapshot underlay;
    public final ProbeScheduler probeScheduler;
    public final AtomicLong olcrtcEpoch;
    public volatile List olcrtcCandidates;
    public final Object stateLock;
    public final Object underlayLock;

    /**
     * Acts only when the changed network is the one findUnderlayNetwork(false) picks as the
     * underlay; a callback for any other network is ignored. With no recorded key it always
     * reconnects, and with the same key it reconnects only if the interface name or local address
     * moved.
     */
    public final void handleNetworkChange(Network network) {
        ConnectivityEvent connectivityEvent = ConnectivityEvent.NetworkChange;
        NetworkInfo info = findUnderlayNetwork(false);
        if (info != null) {
            Network infoNetwork = info.network;
            if (Utils.areEqual(network, infoNetwork)) {
                String key = networkKey(infoNetwork);
                String currentKey = underlayKey;
                if (currentKey == null) {
                    reconnect(this, 0L, null, connectivityEvent, underlay.id, key, 3);
                    return;
                }
                if (currentKey.equals(key)) {
                    String currentInterface = underlayInterface;
                    String currentAddress = this.underlayAddress;
                    String interfaceName = info.interfaceName;
                    String localAddress = info.localAddress;
                    if (!currentKey.equals(key) || !Utils.areEqual(currentInterface, interfaceName)
                            || !Utils.areEqual(currentAddress, localAddress)) {
                        reconnect(this, 0L, null, connectivityEvent, underlay.id, key, 3);
                        return;
                    }
                } else {
                    UnderlayState underlayState = underlay.current;
                    if (underlayState != null) {
                        boolean sameNetwork = Utils.areEqual(underlayState.network, infoNetwork);
                        NetworkType noType = null;
                        if (!sameNetwork) {
                            underlayState = null;
                        }
                        if (underlayState != null) {
                            List networks = underlay.networks;
                            // Scans underlay.networks for an entry whose key equals the old
                            // underlay key and that is still usable. An empty list, or no such
                            // entry, falls through to the plain reconnect after this block.
                            search: {
                                if (!networks.isEmpty()) {
                                    Iterator iterator = networks.iterator();
                                    UnderlayState candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break search;
                                        }
                                        candidate = (UnderlayState) iterator.next();
                                    } while (!networkKey((Network) candidate.network).equals(currentKey) || !candidate.isUsable());
                                    TransportInfo transport = underlayState.transport;
                                    // The previous network is still usable and the new one is Wi-Fi.
                                    if ((transport != null ? transport.type : noType) == NetworkType.Wifi) {
                                        boolean validated = info.validated;
                                        if (!StringUtils.isBlank(info.interfaceName) && validated && validated) {
                                            // Unlike the other reconnect calls, this one passes
                                            // the new key as the third argument and 1 as the last.
                                            reconnect(this, 0L, key, connectivityEvent, underlay.id, key, 1);
                                            return;
                                        }
                                        // A Wi-Fi network with a blank interface name or no
                                        // validation causes no reconnect here, so the current
                                        // tunnel stays on the old network.
                                        return;
                                    }
                                }
                            }
                            reconnect(this, 0L, null, connectivityEvent, underlay.id, key, 3);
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
        generation.incrementAndGet();
        failureCount.set(0L);
        VpnSessionManager manager = this.sessionManager;
        if (manager != null) {
            manager.reset();
        }
    }

    /**
     * Schedules only while the wake lock is held. The compare-and-set keeps at most one check
     * posted, since the flag stays true until something sets it back to false. 45000 ms is a 45 s
     * delay.
     */
    public final void scheduleHealthCheck() {
        WakeLockHolder wakeLockHolder = getWakeLockHolder();
        boolean held;
        synchronized (wakeLockHolder) {
            held = wakeLockHolder.held;
        }
        if (!held || !healthCheckScheduled.compareAndSet(false, true)) {
            return;
        }
        healthHandler.postDelayed(healthCheckTask, 45000L);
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
        MappedSequence selectedSequence = SequenceUtils.map(selectedSource, mapper);
        ItemPredicate predicate = ItemPredicate.INSTANCE;
        Set packages = SequenceUtils.toSet(new Filter(selectedSequence, true, predicate));
        String allowedRaw = preferenceStore.getString("allowed_vpn_packages");
        String allowed = allowedRaw != null ? allowedRaw : "";
        MappedSequence allowedSequence = SequenceUtils.map(new ListSource(3, allowed), mapper);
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
        // Timers and retries are cancelled before the tunnel stops, so no posted task runs against
        // a torn-down session.
        releaseWakeLock();
        monitoring = false;
        monitorHandler.removeCallbacks(monitorTask);
        cancelLeaseAlarm();
        retryHandler.removeCallbacks(retryTask);
        stopTunnel();
        sessionManager = null;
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
        olcrtcProfile = null;
        // 1 is STOP_FOREGROUND_REMOVE, which also removes the notification.
        stopForeground(1);
        // With suppressStatus set, nothing is published on destroy. An error is reported only when
        // the user did not stop the service.
        if (!suppressStatus) {
            if (!userStopped && (recovering || olcrtcProfile != null || running)) {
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
                && olcrtcProfile == null) {
            cancelLeaseAlarm();
            stopSelf();
            return 2;
        }
        CachedSubscription subscriptionStatus = loadSubscription();
        String action;
        String command;
        if (intent != null && (action = intent.getAction()) != null) {
            command = StringUtils.shorten(action);
        } else {
            command = "restore";
        }
        log("command=" + command + " access=" + SubscriptionUtils.hasAccess(subscriptionStatus) + " vip="
                + subscriptionStatus.vip + " active=" + subscriptionStatus.active);
        // Restarted by the system: restore the last active mode.
        if (intent == null) {
            // A system restart without access stops the service rather than restoring a tunnel.
            if (!SubscriptionUtils.hasAccess(subscriptionStatus)) {
                stopForMissingAccess();
                return 2;
            }
            prepareConnect();
            userStopped = false;
            suppressStatus = false;
            PreferenceStore preferenceStore = new PreferenceStore(this);
            String mode = preferenceStore.getString("active_vpn_mode");
            if (mode != null) {
                switch (mode) {
                    case "xray":
                    case "xray_whitelist_fallback": {
                        whitelistFallback = Utils.areEqual(preferenceStore.getString("active_vpn_mode"), "xray_whitelist_fallback");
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
                            connectXrayPending();
                            return 1;
                        }
                        clearActiveState();
                        startFakeConnection();
                        return 1;
                    }
                    case "olcrtc": {
                        olcrtcRestored = true;
                        Iterable savedCandidates = Utils.parseCandidates(preferenceStore.getString("active_olcrtc_candidates"));
                        ArrayList candidates = new ArrayList<>(Utils.sizeOrDefault(savedCandidates, 10));
                        List candidateList = candidates;
                        // Saved candidates with a blank client id get the default client id.
                        for (CompatRequest candidate : (Iterable<CompatRequest>) savedCandidates) {
                            String candidateClientId = candidate.clientId;
                            if (StringUtils.isBlank(candidateClientId)) {
                                candidateClientId = defaultClientId(preferenceStore);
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
                                clientId = defaultClientId(preferenceStore);
                            }
                        } else {
                            clientId = defaultClientId(preferenceStore);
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
                            // list under the pending key that connectOlcrtcPending reads.
                            pendingStore.putString("pending_olcrtc_candidates", Utils.serializeList(encodedCandidates));
                            connectOlcrtcPending();
                            return 1;
                        }
                        clearActiveState();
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
            stopForMissingAccess();
            return 2;
        }
        String requestedAction = intent.getAction();
        if (requestedAction != null) {
            switch (requestedAction) {
                case "online.bravarix.mycoopvpn.vpn.CONNECT_FAKE":
                    prepareConnect();
                    stopRetries();
                    userStopped = false;
                    startFakeConnection();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_XRAY_DIRECT_SMOKE":
                    prepareConnect();
                    stopRetries();
                    userStopped = false;
                    suppressStatus = false;
                    stopSelf();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING":
                    {
                        // A repeat connect is ignored only when a profile exists and the service
                        // is running. Otherwise the old client is stopped and the active state
                        // cleared before the new connect.
                        boolean hasProfile = olcrtcProfile != null;
                        boolean isRunning = MyCoopVpnService.running;
                        if (hasProfile && isRunning) {
                            log("olcrtc_duplicate_connect=ignored");
                            return 1;
                        }
                        prepareConnect();
                        stopRetries();
                        userStopped = false;
                        suppressStatus = false;
                        olcrtcRestored = false;
                        olcrtcFallbackActive = false;
                        stopOlcrtcClient();
                        clearActiveState();
                        connectOlcrtcPending();
                        return 1;
                    }
                case "online.bravarix.mycoopvpn.vpn.MANAGED_LEASE_CHECK":
                    checkManagedLease();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING":
                    prepareConnect();
                    stopRetries();
                    userStopped = false;
                    suppressStatus = false;
                    whitelistFallback = false;
                    clearActiveState();
                    connectXrayPending();
                    return 1;
                case "online.bravarix.mycoopvpn.vpn.DISCONNECT":
                    // userStopped is set before teardown, so onDestroy publishes a plain
                    // disconnected status instead of an error.
                    userStopped = true;
                    suppressStatus = false;
                    releaseWakeLock();
                    log("stop=disconnect");
                    cancelLeaseAlarm();
                    stopTunnel();
                    // The running flag is passed as it is before the service has stopped; the
                    // final disconnected status follows once the interface is closed.
                    publishStatus("disconnecting", null, MyCoopVpnService.running);
                    stopOlcrtcClient();
                    sessionManager = null;
                    olcrtcProfile = null;
                    xrayConfig = null;
                    whitelistFallback = false;
                    clearActiveState();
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
                        if (recovering) {
                            publishStatus("reconnecting",
                                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0443\u0436\u0435 \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u044e\u0442 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                                    true);
                            return 1;
                        }
                        VpnSession profile = olcrtcProfile;
                        if (profile != null) {
                            // While a network switch or recovery is in progress, the olcrtc
                            // reapply is postponed and only a status is published.
                            if (!networkSwitching && !recovering) {
                                // The reapply task gets the current olcrtc epoch together with a
                                // freshly bumped generation.
                                long epoch = olcrtcEpoch.get();
                                long nextGeneration = generation.incrementAndGet();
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
                            long nextGeneration = generation.incrementAndGet();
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
}
