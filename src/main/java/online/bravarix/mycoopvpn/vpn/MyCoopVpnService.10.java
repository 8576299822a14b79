package online.bravarix.mycoopvpn.vpn;

import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ActivationLock;
import unnamed.BypassMode;
import unnamed.CacheEntry;
import unnamed.CollectionUtils;
import unnamed.ConnectError;
import unnamed.ConnectOutcome;
import unnamed.ConnectResult;
import unnamed.ConnectSuccess;
import unnamed.DeviceIdentity;
import unnamed.DeviceMatcher;
import unnamed.EmptyListHolder;
import unnamed.EntryComparator;
import unnamed.Errors;
import unnamed.ListUtils;
import unnamed.LogFiles;
import unnamed.NumberParsing;
import unnamed.PreferenceStore;
import unnamed.ProbeHost;
import unnamed.ProbeScheduler;
import unnamed.SerialLock;
import unnamed.ServiceCallback;
import unnamed.ServiceTask;
import unnamed.SessionMapper;
import unnamed.SessionStore;
import unnamed.SetUtils;
import unnamed.StateStore;
import unnamed.StatusRepository;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.UiBridge;
import unnamed.VpnSession;
import unnamed.XrayConfig;
import unnamed.XrayStartJob;

public final class MyCoopVpnService extends VpnService {
    public static volatile boolean serviceRunning;
    public static final Set PENDING_ACTIONS = SetUtils.setOf(new String[]{"online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING",
            "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING", "online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"});
    public static final List HEALTH_CHECK_URLS = ListUtils.listOf(new String[]{"https://api.vpn-provider.example/api/v1/health",
            "https://www.google.com/generate_204"});
    public static final List PROBE_HOSTS = ListUtils.listOf(new ProbeHost[]{new ProbeHost("ya.ru"), new ProbeHost("api.vpn-provider.example")});
    public volatile boolean connecting;
    public volatile boolean connected;
    public volatile VpnSession olcrtcConfig;
    public volatile XrayConfig xrayConfig;
    public boolean foregroundStarted;
    public ProbeScheduler probeScheduler;
    public volatile boolean errorReported;
    public volatile boolean restarting;
    public volatile boolean fallbackActive;
    public volatile boolean autoRecover;
    public volatile String lastStatus;
    public long lastStartAt;
    public UiBridge uiBridge;
    public long lastCheckAt;
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    public final ServiceCallback serviceCallback = new ServiceCallback(this, 0);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask periodicTask = new ServiceTask(this, 2);
    public final AtomicBoolean reconnectScheduled = new AtomicBoolean(false);
    public final ServiceTask retryTask = new ServiceTask(this, 4);
    public final AtomicLong generationCounter = new AtomicLong(0L);
    public final SerialLock serialLock = new SerialLock(1);
    public final SessionStore sessionStore;
    public final StateStore stateStore;
    public volatile List olcrtcCandidates;
    public final StatusRepository statusRepository;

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
                    if (DeviceMatcher.matches(entry, activeDeviceId)) {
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
                    ConnectOutcome outcome = connectCandidates(this, sessions, prefs, false, generation, deadline, null, null, null, 916);
                    ConnectResult result;
                    // A failure reported after the deadline is replaced with a specific timeout
                    // error.
                    if (outcome.result instanceof ConnectError && isDeadlinePassed(deadline)) {
                        result = new ConnectError("olcrtc_start_timeout",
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
                                    applyRoutes(selected, sessions);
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
                        } else if (result instanceof ConnectError) {
                            if (!isStaleStart(generation)) {
                                unbindNetwork();
                                // A successful cached fallback ends this start without an error.
                                // Staleness is checked again after the fallback because it can
                                // take time.
                                if (!isStaleStart(generation) && !tryCachedFallback(prefs, generation, deadline) && !isStaleStart(generation)) {
                                    // Without an existing connection the failure is fatal. With
                                    // one, the service stays up and reports reconnecting.
                                    if (!connected) {
                                        reportError(((ConnectError) result).message);
                                        return;
                                    }
                                    // An already connected session keeps the service alive and reports reconnecting.
                                    olcrtcConfig = selected;
                                    registerNetworkCallback();
                                    publishStatus("reconnecting",
                                            autoRecover
                                            ? "Белые списки восстанавливают связь автоматически"
                                            : ((ConnectError) result).message, false);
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
        errorReported = true;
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
}
