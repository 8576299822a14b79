package online.bravarix.mycoopvpn.vpn;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import online.bravarix.mycoopvpn.MainActivity;

import unnamed.ActiveClock;
import unnamed.Branches;
import unnamed.CachedSubscription;
import unnamed.CallFailure;
import unnamed.CollectionText;
import unnamed.ConnectivityWatcher;
import unnamed.CoreUtils;
import unnamed.EngineState;
import unnamed.EngineStatus;
import unnamed.FilteredSequence;
import unnamed.ItemSequence;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LeaseExpired;
import unnamed.LeasePending;
import unnamed.LeaseStatus;
import unnamed.LeaseValid;
import unnamed.LeaseValidator;
import unnamed.LineSequence;
import unnamed.ListSource;
import unnamed.ManagedLease;
import unnamed.ManagedLeases;
import unnamed.NoItems;
import unnamed.NotBlankPredicate;
import unnamed.OlcrtcConfig;
import unnamed.PrefStore;
import unnamed.ProbeCache;
import unnamed.RefreshState;
import unnamed.ResultUtils;
import unnamed.SequenceOps;
import unnamed.ServiceCallback;
import unnamed.ServiceInitializer;
import unnamed.ServiceTask;
import unnamed.ServiceThreadFactory;
import unnamed.SettingsRepository;
import unnamed.StatusTexts;
import unnamed.StringParsing;
import unnamed.StringTools;
import unnamed.SubscriptionInfo;
import unnamed.SubscriptionKind;
import unnamed.TrimFunction;
import unnamed.TunnelEngine;
import unnamed.VoidResult;
import unnamed.VpnSession;
import unnamed.XrayProfile;

/**
 * Foreground VPN service. Its main-looper handlers, single-thread executor and generation counters
 * coordinate connecting, lease checks and traffic probing.
 */
public final class MyCoopVpnService extends VpnService {
    public volatile OlcrtcConfig olcrtcConfig;
    public volatile XrayProfile xrayConfig;
    public volatile XrayProfile cachedXrayProfile;
    public volatile String currentProfileId;
    /**
     * Written under sessionLock (see resetPendingConnection), unlike the volatile fields around
     * it.
     */
    public boolean restarting;
    public VpnSession session;
    public volatile boolean fallbackActive;
    public volatile long lastTrafficAt;
    /**
     * Not volatile; it is reset together with lastTrafficAt and the probe cache under probeLock.
     */
    public long lastTrafficBytes;
    public ConnectivityWatcher connectivityWatcher;
    public volatile boolean entitlementWarning;
    public volatile boolean managedLeaseChecking;
    public volatile boolean profileLoaded;
    public final LazyHolder serviceComponent = CoreUtils.lazy(LazyMode.SYNCHRONIZED, new ServiceInitializer(this, 3));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean foregroundStarted = new AtomicBoolean(false);
    public final ServiceTask refreshTask = new ServiceTask(this, 1);
    public final Handler watchdogHandler = new Handler(Looper.getMainLooper());
    public final ServiceTask watchdogTask = new ServiceTask(this, 0);
    /**
     * Every ServiceCallback below is posted and removed through this handler. removeCallbacks only
     * cancels posts made on the same Handler, so moving one of them to another handler would leave
     * stale posts running.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final ServiceCallback connectTask = new ServiceCallback(this, 2);
    public final ServiceCallback carrierTask = new ServiceCallback(this, 3);
    public final ServiceCallback whitelistRetryTask = new ServiceCallback(this, 4);
    /**
     * A single thread runs submitted commands one at a time, in the order they were submitted.
     */
    public final ExecutorService commandExecutor = Executors.newSingleThreadExecutor(new ServiceThreadFactory(1));
    public final SettingsRepository settingsRepository;
    public volatile TunnelEngine tunnelEngine;
    public final RefreshState refreshState;
    public final AtomicLong refreshGeneration;
    public final Object sessionLock;
    public final AtomicLong sessionGeneration;
    public final Object probeLock;
    public final ProbeCache probeCache;
    public String lastStatus;

    /** Builds the ongoing VPN notification for the given status text. */
    public final Notification buildNotification(String status) {
        String displayStatus = status;
        Notification.Builder builder = new Notification.Builder(this, "mycoopvpn_vpn_status");
        CachedSubscription subscription = readSubscriptionStatus();
        PrefStore prefs = new PrefStore(this);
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
        boolean allApps = ((Collection) selectedPackages()).isEmpty();
        String trialEnd;
        if (SubscriptionInfo.kindOf(subscription, null) == SubscriptionKind.Trial) {
            trialEnd = SubscriptionInfo.trialEndText(subscription);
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
        PrefStore prefs = new PrefStore(this);
        XrayProfile profile = xrayConfig;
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
    public final List loadCandidates(PrefStore prefs) {
        String primary = prefs.getString("olcrtc_import_uris");
        String raw = primary == null ? "" : primary;
        ItemSequence trimmed = SequenceOps.map(new LineSequence(3, raw), TrimFunction.INSTANCE);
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
            result = new CallFailure(e);
        }
        return (List) (!(result instanceof CallFailure) ? result : NoItems.INSTANCE);
    }

    /**
     * Arms a 30 s retry only while the engine is not Ready and the list has at least one item. The
     * retry is removed before posting, so at most one is ever pending.
     */
    public final void scheduleWhitelistRetry() {
        ServiceCallback retry = this.whitelistRetryTask;
        Handler handler = this.mainHandler2;
        ListSource source = new ListSource(0, new PrefStore(this));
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
    public final CachedSubscription readSubscriptionStatus() {
        PrefStore prefs = new PrefStore(this);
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
        return new CachedSubscription(active, label, null, status, renewsAt, vip, false, offset, 416);
    }

    /** Checks the managed lease of the config and schedules its next check; false when the service is stopped. */
    public final boolean scheduleLeaseCheck(OlcrtcConfig config) {
        // Removing the pending check first keeps at most one handler check queued. A Valid lease
        // returns true without queuing another.
        Handler handler = this.mainHandler2;
        ServiceCallback task = connectTask;
        handler.removeCallbacks(task);
        ManagedLease lease = ManagedLeases.fromConfig(config);
        String deviceId = new PrefStore(this).getString("active_device_id");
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
                    triggerAt = new CallFailure(e);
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
                        outcome = new CallFailure(e);
                    }
                    if (outcome instanceof CallFailure) {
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
        synchronized (probeLock) {
            lastTrafficAt = 0L;
            lastTrafficBytes = 0L;
            probeCache.clear();
        }
    }
}
