/*
 * Main screen of the app: it owns the stores, state cells and result launchers that the Compose UI
 * and its helpers read, and routes each incoming intent to the matching handler. onCreate enqueues
 * the periodic announcement sync, starts network restriction monitoring, builds the update manager
 * and consumes the launch intent's extras before setting the content. Intent handlers remove the
 * extras they act on and bump integer tick cells, so a handled intent is not acted on twice after
 * recreation. onStart and onStop pair the announcement broadcast receiver registration, and
 * onDestroy tears down the monitor and the update scope. Other methods open vetted Custom Tabs,
 * pick the best non-VPN network, and start the VPN service from prepared settings.
 */
package online.bravarix.mycoopvpn;

import kotlin.jvm.functions.Function0;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import online.bravarix.mycoopvpn.notifications.AnnouncementSyncWorker;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

import unnamed.ACTION_NAMES;
import unnamed.AccessRepository;
import unnamed.ActivityBroadcastReceiver;
import unnamed.ActivityOptionsApi36;
import unnamed.Announcement;
import unnamed.AnnouncementNotifier;
import unnamed.AnnouncementReader;
import unnamed.AppLinkPatterns;
import unnamed.AppLinkResult;
import unnamed.BackgroundWarning;
import unnamed.BrowserCandidate;
import unnamed.BrowserSignatures;
import unnamed.ChainedComparator;
import unnamed.CollectionCapacity;
import unnamed.CollectionHelpers;
import unnamed.ComposableBlock;
import unnamed.ComposeActivityBase;
import unnamed.ComposeUtilsKt;
import unnamed.ContentHost;
import unnamed.ContextHelpers;
import unnamed.CoroutineUtils;
import unnamed.Coroutines;
import unnamed.Delays;
import unnamed.EmptyItems;
import unnamed.ErrorCallback;
import unnamed.fd0;
import unnamed.qd0;
import unnamed.FilterPredicate;
import unnamed.FilteredSequence;
import unnamed.FormField;
import unnamed.GroupValues;
import unnamed.IdleState;
import unnamed.InitialVpnState;
import unnamed.LangUtils;
import unnamed.LazyValue;
import unnamed.ListSource;
import unnamed.ListenerSlot;
import unnamed.MainActivityActionHandler;
import unnamed.MainActivityClickListener;
import unnamed.MainActivityContent;
import unnamed.MainActivityDismissListener;
import unnamed.MainActivityHook;
import unnamed.MainActivityLazy;
import unnamed.MainActivityResultHandler;
import unnamed.MainActivityTask;
import unnamed.MutableStateCell;
import unnamed.NetworkCandidate;
import unnamed.NetworkDetails;
import unnamed.NetworkSelection;
import unnamed.NetworkRestrictionMonitor;
import unnamed.NotificationBuilderHolder;
import unnamed.PendingVpnStart;
import unnamed.PeriodicRequest;
import unnamed.PeriodicWorkBuilder;
import unnamed.PreferenceStore;
import unnamed.PrefsStore;
import unnamed.QueryMatch;
import unnamed.RankingKey;
import unnamed.ReadyCallback;
import unnamed.ReminderScheduler;
import unnamed.RequiredNetwork;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.RuntimeUtils;
import unnamed.ScopedArgTask;
import unnamed.ScopedTask;
import unnamed.SequenceUtils;
import unnamed.StringUtils;
import unnamed.SubscriptionUtils;
import unnamed.UpdateManager;
import unnamed.UrlUtils;
import unnamed.VpnController;
import unnamed.VpnState;
import unnamed.VpnStates;
import unnamed.WorkConstraints;
import unnamed.WorkEnqueuer;
import unnamed.WorkEnvironment;
import unnamed.WorkRequestBuilder;
import unnamed.WorkSpecification;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

/**
 * Most state here is public so that helper classes built with this activity as argument (the
 * MainActivity* handlers, tasks and listeners) can read and write it directly.
 */
public final class MainActivity extends ComposeActivityBase {
    /**
     * Result launchers are registered in the constructor, each with its own
     * MainActivityResultHandler kind (0 to 4), so each result is routed back to this activity.
     */
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher vpnPermissionLauncher;
    public final ResultLauncher updateLauncher;
    public final ResultLauncher settingsLauncher;
    /**
     * Lazy values build their object on the first getValue call, through the MainActivityLazy
     * kinds 7 to 12 given in the constructor.
     */
    public final LazyValue prefs;
    public final LazyValue settings;
    public final LazyValue sessionStore;
    public final LazyValue notificationSender;
    public final LazyValue notificationHelper;
    public final LazyValue announcementCache;
    public final MutableStateCell announcements;
    /**
     * The tick cells below hold counters that this class only increments; a change of value, not
     * the number itself, is the signal.
     */
    public final MutableStateCell paymentRefreshTick;
    public final MutableStateCell subscriptionTick;
    public final MutableStateCell appLinkState;
    public final MutableStateCell connectionState;
    public final MutableStateCell whitelistNotificationTick;
    public final MutableStateCell offlineActivationTick;
    public final MutableStateCell backgroundWarningState;
    public final MutableStateCell serverList;
    public final MutableStateCell pendingAction;
    public final ActivityBroadcastReceiver announcementReceiver;

    /**
     * Guards registerReceiver and unregisterReceiver in onStart and onStop, so the receiver is
     * never registered twice or unregistered while not registered.
     */
    public boolean receiverRegistered;
    /**
     * Set true in onCreate and onStart and false in onStop; showBackgroundDialog does nothing
     * while it is false.
     */
    public boolean resumed;
    /**
     * Checked by showBackgroundDialog: while true, the background dialog is not offered.
     */
    public boolean backgroundDialogShown;
    /**
     * The background dialog currently or last shown, dismissed and cleared in onDestroy.
     */
    public AlertDialog dialog;
    /**
     * Created in onCreate; stays null until then, so onResume and onDestroy null-check it.
     */
    public NetworkRestrictionMonitor networkMonitor;

    public boolean pendingFlag;
    /**
     * Set by requestVpnStart when the system VPN consent screen has to be shown; it wraps the
     * ready and error callbacks so the start can continue once consent returns.
     */
    public ReadyCallback pendingPermissionCallback;
    public ErrorCallback pendingLogger;
    public UpdateManager updateController;

    /**
     * Null until the first onResume, so the first resume never counts as a change from denied to
     * granted.
     */
    public Boolean lastNotificationsGranted;

    /**
     * The last announcement sync job; startAnnouncementSync launches a new one only when this is
     * null or no longer active.
     */
    public Job syncJob;

    /**
     * Preference order for openInCustomTab: the first listed package that passes all checks is
     * used.
     */
    public static final List browserPackages = LangUtils.listOf(new String[] { "com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary", "ru.yandex.searchplugin" });

    /**
     * Installer packages accepted for a browser that is not a system app.
     */
    public static final Set storePackages = ComposeUtilsKt.setOf(new String[] { "com.android.vending", "ru.vk.store", "com.huawei.appmarket", "com.xiaomi.mipicks", "com.sec.android.app.samsungapps" });

    public static final Set googleServicePackages = ComposeUtilsKt.setOf(new String[] { "com.google.android.contactkeys", "com.google.android.safetycore" });
    public volatile Network activeNetwork;

    /**
     * The same objects under the names other files read: the notification helper
     * (MainActivityActionHandler), the update state cell (DispatchTask) and the launcher of the
     * system app picker (DispatchTask), whose picked app MainActivityResultHandler 4 hands on.
     */
    public final LazyValue statusNotifier;
    public final MutableStateCell updateState;
    public final ResultLauncher appPickerLauncher;

    /**
     * While false, a restricted network with the VPN off offers the whitelist notification
     * (MainActivityActionHandler kind 3).
     */
    public boolean autoStartChecked;

    /**
     * Only objects are built here; no store is read until a lazy value is first asked for.
     */
    public MainActivity() {
        this.prefs = new LazyValue(new MainActivityLazy(this, 7));
        this.settings = new LazyValue(new MainActivityLazy(this, 8));
        this.sessionStore = new LazyValue(new MainActivityLazy(this, 9));
        this.notificationSender = new LazyValue(new MainActivityLazy(this, 10));
        this.announcementCache = new LazyValue(new MainActivityLazy(this, 11));
        // The same empty list starts both the announcement list and the server list.
        List emptyList = EmptyItems.INSTANCE;
        this.announcements = SubscriptionUtils.stateOf(emptyList);
        // One boxed zero is the starting value of all four tick counters.
        Integer numValueOf = 0;
        this.paymentRefreshTick = SubscriptionUtils.stateOf(numValueOf);
        this.subscriptionTick = SubscriptionUtils.stateOf(numValueOf);
        this.appLinkState = SubscriptionUtils.stateOf(IdleState.INSTANCE);
        this.connectionState = SubscriptionUtils.stateOf(InitialVpnState.INSTANCE);
        this.whitelistNotificationTick = SubscriptionUtils.stateOf(numValueOf);
        this.offlineActivationTick = SubscriptionUtils.stateOf(numValueOf);
        this.backgroundWarningState = SubscriptionUtils.stateOf(null);
        this.serverList = SubscriptionUtils.stateOf(emptyList);
        this.pendingAction = SubscriptionUtils.stateOf(null);
        this.notificationHelper = new LazyValue(new MainActivityLazy(this, 12));
        this.announcementReceiver = new ActivityBroadcastReceiver(1, this);
        // The VPN consent and permission launchers both use contract kind 3, each with its own
        // result handler.
        ResultContract contract = new ResultContract(3);
        this.vpnPermissionLauncher = registerForResult(new MainActivityResultHandler(this, 0), contract);
        ResultContract contract2 = new ResultContract(2);
        this.settingsLauncher = registerForResult(new MainActivityResultHandler(this, 1), contract2);
        ResultContract contract3 = new ResultContract(4);
        this.updateLauncher = registerForResult(new MainActivityResultHandler(this, 2), contract3);
        ResultContract contract4 = new ResultContract(3);
        this.permissionLauncher = registerForResult(new MainActivityResultHandler(this, 3), contract4);
        this.statusNotifier = this.notificationHelper;
        this.updateState = this.appLinkState;
        this.appPickerLauncher = registerForResult(new MainActivityResultHandler(this, 4), new ResultContract(5));
    }

    /**
     * Builds a new PrefsStore on each call, keyed by the active device id, so sets such as
     * "dismissed_ids" are kept apart per device ("unbound" when no device is set).
     */
    public static PrefsStore createDeviceStore(MainActivity mainActivity) {
        String activeDeviceId = mainActivity.getActiveDeviceId();
        return new PrefsStore(mainActivity, activeDeviceId);
    }

    /**
     * Opens the URL in a Custom Tab of a vetted browser and returns true; returns false after a
     * toast when no installed browser passes the checks or the launch throws.
     */
    public final boolean openInCustomTab(String url) {
        Uri uri = Uri.parse(url);
        // Flag 131072 is PackageManager.MATCH_ALL, so every service handling the Custom Tabs
        // action is listed, not only the default ones.
        List<ResolveInfo> services = getPackageManager()
                .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 131072);
        ArrayList<String> packageNames = new ArrayList<>();
        for (ResolveInfo info : services) {
            ServiceInfo serviceInfo = info.serviceInfo;
            String packageName = serviceInfo != null ? serviceInfo.packageName : null;
            if (packageName != null) {
                packageNames.add(packageName);
            }
        }
        ArrayList<BrowserCandidate> candidates = new ArrayList<>();
        // distinct keeps one entry per package even when a package exposes several matching
        // services.
        for (String packageName : (Iterable<String>) CollectionHelpers.distinct(packageNames)) {
            PackageManager packageManager = getPackageManager();
            try {
                int sdk = Build.VERSION.SDK_INT;
                PackageInfo packageInfo;
                // From API 28, flag 134217728 (GET_SIGNING_CERTIFICATES) fills signingInfo; older
                // releases use flag 64 (GET_SIGNATURES), which fills the signatures array.
                if (sdk >= 28) {
                    packageInfo = packageManager.getPackageInfo(packageName, 134217728);
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, 64);
                }
                Signature[] signers;
                if (sdk >= 28) {
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    // A package without signing info is skipped, so it can never be chosen.
                    if (signingInfo == null) {
                        continue;
                    }
                    // With several signers the current APK signers are used; with one signer the
                    // full certificate history, so after a key rotation every past certificate
                    // must match the trusted pattern too.
                    if (signingInfo.hasMultipleSigners()) {
                        signers = signingInfo.getApkContentsSigners();
                    } else {
                        signers = signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    signers = packageInfo.signatures;
                }
                if (signers == null) {
                    // A missing array becomes empty, and a candidate with no fingerprints is
                    // rejected later in the selection loop.
                    signers = new Signature[0];
                }
                // SHA-256 fingerprints of the signing certificates, as lowercase hex.
                LinkedHashSet<String> fingerprints = new LinkedHashSet<>();
                for (Signature signature : signers) {
                    // Each byte prints as two lowercase hex digits, a negative byte too (-1 gives
                    // "ff"), so each 32-byte SHA-256 digest becomes a 64-character string.
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                    StringBuilder builder = new StringBuilder();
                    for (byte b : digest) {
                        builder.append(String.format("%02x", b));
                    }
                    fingerprints.add(builder.toString());
                }
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                int flags = applicationInfo != null ? applicationInfo.flags : 0;
                // Mask 0x81 is FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP, so a preinstalled browser
                // that was later updated still counts as a system app.
                boolean systemApp = (flags & 0x81) != 0;
                // getInstallSourceInfo replaces getInstallerPackageName from API 30; either may
                // give null, and a null installer never matches a known store.
                String installer = Build.VERSION.SDK_INT >= 30
                        ? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName()
                        : packageManager.getInstallerPackageName(packageName);
                // The candidate is added only if every lookup above succeeded; any throw leaves
                // the package out.
                candidates.add(new BrowserCandidate(packageName, fingerprints, systemApp, installer));
            } catch (Throwable e) {
                // Packages that cannot be inspected are skipped.
            }
        }
        // The map is sized for the candidate count with a floor of 16; packages are already
        // distinct, so no entry replaces another.
        int capacity = CollectionCapacity.mapCapacity(LangUtils.collectionSizeOrDefault(candidates, 10));
        LinkedHashMap<String, BrowserCandidate> byPackage = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (BrowserCandidate candidate : candidates) {
            byPackage.put(candidate.packageName, candidate);
        }
        // First preferred browser whose signatures are all trusted and that is a system app or came from a known store.
        String browserPackage = null;
        // Candidates are tried in browserPackages order; for example, if Chrome is absent but
        // Chrome Beta passes, Chrome Beta is chosen even when a later package would also pass.
        for (Object preferred : browserPackages) {
            BrowserCandidate candidate = byPackage.get((String) preferred);
            if (candidate == null) {
                continue;
            }
            LinkedHashSet signatures = candidate.signatures;
            if (signatures.isEmpty()) {
                continue;
            }
            boolean trusted = true;
            // One fingerprint outside the trusted pattern rejects the whole package.
            for (Object fingerprint : signatures) {
                if (!BrowserSignatures.trustedFingerprint.matches((String) fingerprint)) {
                    trusted = false;
                    break;
                }
            }
            if (!trusted) {
                continue;
            }
            // A browser that passes the fingerprint check must also be a system app or come from
            // one of storePackages.
            if (!candidate.systemApp && !CollectionHelpers.contains((Iterable) storePackages, candidate.installer)) {
                continue;
            }
            browserPackage = candidate.packageName;
            break;
        }
        if (browserPackage != null) {
            // Color.rgb already sets full alpha; the OR keeps the toolbar and navigation bar
            // colors opaque.
            int iRgb = Color.rgb(7, 16, 14) | 0xff000000;
            int iRgb2 = Color.rgb(7, 16, 14) | 0xff000000;
            Intent intent = new Intent("android.intent.action.VIEW");
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", iRgb);
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", iRgb2);
            // Title visibility 1 shows the page title, and the share menu item is turned off.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
            // The Custom Tabs protocol needs the session key present, even with a null binder, for
            // the browser to open the intent as a Custom Tab and not as a plain page.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle2 = new Bundle();
                bundle2.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle2);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());
            intent.putExtras(bundle);
            // Share state 2 turns the share option off in the Custom Tab.
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
            LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
            // The first locale of the adjusted default list becomes the Accept-Language header,
            // e.g. "ru-RU"; an empty list or empty tag adds no header, and an existing header is
            // left alone.
            String languageTag = adjustedDefault.size() > 0 ? adjustedDefault.get(0).toLanguageTag() : null;
            if (!TextUtils.isEmpty(languageTag)) {
                Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", languageTag);
                    intent.putExtra("com.android.browser.headers", bundleExtra);
                }
            }
            int sdk = Build.VERSION.SDK_INT;
            ActivityOptions activityOptions = null;
            // Activity options are built only on API 34 and later; below that startActivity gets a
            // null bundle.
            if (sdk >= 34) {
                activityOptions = ActivityOptions.makeBasic();
                ACTION_NAMES.configure(activityOptions);
            }
            if (sdk >= 36) {
                if (activityOptions == null) {
                    activityOptions = ActivityOptions.makeBasic();
                }
                // The background interaction extra is not set above, so the getBooleanExtra
                // default false applies and interaction is left enabled.
                ActivityOptionsApi36.setBackgroundInteraction(activityOptions, !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false));
            }
            Bundle bundle3 = activityOptions != null ? activityOptions.toBundle() : null;
            // Pinning the package makes only the vetted browser receive the intent, with no
            // chooser.
            intent.setPackage(browserPackage);
            try {
                // A launch failure falls through to the same toast and false result as finding no
                // browser.
                intent.setData(uri);
                startActivity(intent, bundle3);
                return true;
            } catch (Throwable e) {
                // Falls through to the hint below.
            }
        }
        Toast.makeText(this,
                "\u0414\u043b\u044f \u0437\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0433\u043e \u0432\u0445\u043e\u0434\u0430 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 Chrome \u0438\u043b\u0438 \u042f\u043d\u0434\u0435\u043a\u0441 \u0411\u0440\u0430\u0443\u0437\u0435\u0440 \u0438\u0437 \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439.",
                1).show();
        return false;
    }

    // Picks the best non-VPN internet network that has a DNS server.
    public final NetworkCandidate findActiveNetworkInfo() {
        // Returns null when the connectivity service is unavailable.
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            return null;
        }
        Network defaultNetwork = connectivityManager.getActiveNetwork();
        Network[] allNetworks = connectivityManager.getAllNetworks();
        ArrayList arrayList = new ArrayList<>();
        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            NetworkCandidate candidate;
            // Capability 12 is INTERNET and 15 is NOT_VPN, and transport 4 is VPN, so only non-VPN
            // internet networks become candidates; the active VPN's own network is left out.
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)
                    && networkCapabilities.hasCapability(15) && !networkCapabilities.hasTransport(4)) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                List dnsServers = linkProperties != null ? linkProperties.getDnsServers() : null;
                if (dnsServers == null) {
                    dnsServers = EmptyItems.INSTANCE;
                }
                InetAddress address = null;
                Iterator iterator = dnsServers.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // An IPv4 DNS server is preferred; with none, the first server of any family
                    // is used.
                    if ((InetAddress) next instanceof Inet4Address) {
                        address = (InetAddress) next;
                        break;
                    }
                }
                if (address == null) {
                    address = (InetAddress) CollectionHelpers.firstOrNull(dnsServers);
                }
                String hostAddress;
                // A null or blank host address counts as no DNS server.
                if (address == null || (hostAddress = address.getHostAddress()) == null || StringUtils.isBlank(hostAddress)) {
                    hostAddress = null;
                }
                String dnsServer = hostAddress == null ? "" : hostAddress;
                // The candidate records the network with its DNS server (empty when none), whether
                // it is the default network, validated (capability 16), Wi-Fi (transport 1),
                // cellular (transport 0), and whether it has a DNS server.
                candidate = new NetworkCandidate(new FormField(network, dnsServer), LangUtils.areEqual(network, defaultNetwork),
                        networkCapabilities.hasCapability(16), networkCapabilities.hasTransport(1),
                        networkCapabilities.hasTransport(0), !(hostAddress == null || StringUtils.isBlank(hostAddress)));
            } else {
                candidate = null;
            }
            if (candidate != null) {
                arrayList.add(candidate);
            }
        }
        // The candidates are filtered by FilterPredicate and the best is picked with a chain of
        // comparators over the ranking fields.
        ListSource source = new ListSource(1, arrayList);
        FilteredSequence sequence = new FilteredSequence(source, false, FilterPredicate.INSTANCE);
        RankingKey rankingKey = new RankingKey(24);
        ChainedComparator comparator = new ChainedComparator(rankingKey, 3);
        ChainedComparator comparator2 = new ChainedComparator(comparator, 4);
        ChainedComparator comparator3 = new ChainedComparator(comparator2, 5);
        NetworkCandidate best = (NetworkCandidate) SequenceUtils.bestOf(sequence, new ChainedComparator(comparator3, 6));
        // Even the best candidate is rejected without a DNS server, so null means no usable
        // network.
        if (best != null && !StringUtils.isBlank((CharSequence) best.route.dnsServer)) {
            return best;
        }
        return null;
    }

    /**
     * Rebuilds the visible list from storage for the active device: the cache is bound to that
     * device, then the stored announcements are filtered against that device's dismissed ids and
     * the current time.
     */
    public final void refreshAnnouncements() {
        String activeDeviceId = getActiveDeviceId();
        // Binding first makes the cache work under the same device whose stored list and dismissed
        // ids are read next.
        getAnnouncementCache().bindDevice(activeDeviceId);
        PreferenceStore store = getSettings();
        Set dismissedIds = new PrefsStore(this, activeDeviceId).getSet("dismissed_ids");
        List stored = new AnnouncementReader(store, activeDeviceId).readAll();
        Instant instantNow = Instant.now();
        List visible = UrlUtils.filterByTime(stored, dismissedIds, instantNow);
        this.announcements.setValue(visible);
    }

    /**
     * Keeps at most one sync running: a call while the previous job is active does nothing.
     */
    public final void startAnnouncementSync() {
        Job job = this.syncJob;
        if (job != null && job.isActive()) {
            return;
        }
        // The job runs in this activity's coroutine scope as ScopedTask kind 14.
        this.syncJob = RuntimeUtils.launch(CoroutineUtils.scopeOf(this), null, null, new ScopedTask(this, null, 14), 3);
    }

    /**
     * Starts the VPN service with the action that matches the stored transport mode and returns
     * true; returns false after reporting through onError (when given) if the prepared settings
     * are incomplete or the start throws.
     */
    public final boolean startPendingVpn(ErrorCallback onError) {
        String action;
        // Whitelist mode needs all four pending olcrtc values non-blank; one missing or blank
        // value stops the start with an error.
        if (LangUtils.areEqual(getSettings().getString("transport_mode"), "olcrtc_whitelist")) {
            String provider = getSettings().getString("pending_olcrtc_provider");
            String transport;
            String roomId;
            String keyHex;
            if (provider == null || StringUtils.isBlank(provider)
                    || (transport = getSettings().getString("pending_olcrtc_transport")) == null || StringUtils.isBlank(transport)
                    || (roomId = getSettings().getString("pending_olcrtc_room_id")) == null || StringUtils.isBlank(roomId)
                    || (keyHex = getSettings().getString("pending_olcrtc_key_hex")) == null || StringUtils.isBlank(keyHex)) {
                if (onError != null) {
                    onError.onError("\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432 \u043d\u0435 \u0433\u043e\u0442\u043e\u0432. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u043f\u0443\u0441\u043a \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434.");
                }
                return false;
            }
            action = "online.bravarix.mycoopvpn.vpn.CONNECT_OLCRTC_PENDING";
        } else {
            // Any other mode needs a non-blank pending Xray config.
            String xrayConfig = getSettings().getString("pending_xray_config");
            if (xrayConfig == null || StringUtils.isBlank(xrayConfig)) {
                if (onError != null) {
                    onError.onError("\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u043e\u0431\u044b\u0447\u043d\u043e\u0433\u043e VPN \u043d\u0435 \u0433\u043e\u0442\u043e\u0432. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u043f\u0443\u0441\u043a \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434.");
                }
                return false;
            }
            action = "online.bravarix.mycoopvpn.vpn.CONNECT_REAL_PENDING";
        }
        if (!StringUtils.isBlank(action)) {
            try {
                // The service reads the pending settings itself; only the action tells it which
                // kind to load. Any throw from startForegroundService is reported as a failed
                // start.
                startForegroundService(new Intent(this, MyCoopVpnService.class).setAction(action));
                return true;
            } catch (Throwable e) {
                if (onError != null) {
                    onError.onError("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u044c VPN. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443.");
                }
                return false;
            }
        }
        if (onError != null) {
            onError.onError("VPN-\u043f\u0440\u043e\u0444\u0438\u043b\u044c \u043d\u0435 \u0433\u043e\u0442\u043e\u0432. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u043f\u0443\u0441\u043a \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434.");
            return false;
        }
        return false;
    }

    /**
     * Handles a tap on an announcement notification and returns true when the intent carried an
     * announcement id that fits the pattern, so onNewIntent stops trying other handlers.
     */
    public final boolean handleAnnouncementIntent(Intent intent) {
        String stringExtra = intent != null ? intent.getStringExtra("announcement_id") : null;
        if (stringExtra == null) {
            return false;
        }
        // The id must be "an_" plus 1 to 80 of letters, digits, '.', '_', ':' or '-': "an_42"
        // passes, while "an_" alone or a longer id fails and leaves the intent unconsumed.
        Pattern pattern = Pattern.compile("an_[A-Za-z0-9._:-]{1,80}");
        String str = pattern.matcher(stringExtra).matches() ? stringExtra : null;
        if (str == null) {
            return false;
        }
        String stringExtra2 = intent.getStringExtra("announcement_scope");
        String activeDeviceId = getActiveDeviceId();
        // An announcement from another device scope is consumed without effect: its extras are
        // removed so it is not handled again, but nothing is dismissed or opened.
        if (stringExtra2 == null || !stringExtra2.equals(Delays.scopeFor(activeDeviceId))) {
            intent.removeExtra("announcement_id");
            intent.removeExtra("announcement_action_url");
            intent.removeExtra("announcement_scope");
            return true;
        }
        // The action URL is sanitized before the extras are removed; a URL it rejects leaves
        // actionUrl null, so nothing is opened.
        String actionUrl = UrlUtils.sanitizeActionUrl(intent.getStringExtra("announcement_action_url"));
        intent.removeExtra("announcement_id");
        intent.removeExtra("announcement_action_url");
        intent.removeExtra("announcement_scope");
        // The dismissal is kept three ways: in the per-device store, in the cache, and in the
        // on-screen list, which is rebuilt without that id.
        createDeviceStore(this).addToSet("dismissed_ids", str);
        getAnnouncementCache().dismiss(str);
        MutableStateCell state = this.announcements;
        Iterable current = (List) state.getValue();
        ArrayList remaining = new ArrayList<>();
        for (Object item : current) {
            if (!((Announcement) item).id.equals(str)) {
                remaining.add(item);
            }
        }
        state.setValue(remaining);
        // A background task (ScopedArgTask kind 18) also runs with the dismissed id.
        RuntimeUtils.launch(CoroutineUtils.scopeOf(this), null, null, new ScopedArgTask(this, str, null, 18), 3);
        if (actionUrl != null) {
            openUrl(actionUrl);
        }
        // A sync is started afterwards; it is skipped if one is already running.
        startAnnouncementSync();
        return true;
    }

    /**
     * Consumes the offline-activation flag once: the extra is removed, so handling the same intent
     * again returns false.
     */
    public final boolean handleOfflineActivation(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("offline_activation_ready", false)) {
            return false;
        }
        intent.removeExtra("offline_activation_ready");
        this.offlineActivationTick.setValue(((Number) this.offlineActivationTick.getValue()).intValue() + 1);
        return true;
    }

    /**
     * Consumes the subscription-account flag the same way and bumps subscriptionTick.
     */
    public final boolean handleSubscriptionIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("open_subscription_account", false)) {
            return false;
        }
        intent.removeExtra("open_subscription_account");
        this.subscriptionTick.setValue(((Number) this.subscriptionTick.getValue()).intValue() + 1);
        return true;
    }

    /**
     * Acts only when a pending payment refresh marker is stored, so the tick is bumped once per
     * marker even though this runs in both onCreate and onResume.
     */
    public final void consumePaymentRefresh() {
        if (getPrefs().contains("pending_payment_refresh_at")) {
            getPrefs().edit().remove("pending_payment_refresh_at").apply();
            this.paymentRefreshTick.setValue(((Number) this.paymentRefreshTick.getValue()).intValue() + 1);
        }
    }

    /**
     * Consumes the whitelist-notification flag, cancels notification 2401 and bumps the tick;
     * onStart cancels the same id.
     */
    public final boolean handleWhitelistNotification(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("start_whitelist_from_notification", false)) {
            return false;
        }
        intent.removeExtra("start_whitelist_from_notification");
        Object systemService = ((VpnController) this.notificationHelper.getValue()).context.getSystemService(NotificationManager.class);
        ((NotificationManager) systemService).cancel(2401);
        this.whitelistNotificationTick.setValue(((Number) this.whitelistNotificationTick.getValue()).intValue() + 1);
        return true;
    }

    /**
     * VpnService.prepare returns an intent while the user has not granted VPN consent and null
     * once it is granted, so the consent screen is shown only when needed.
     */
    public final void requestVpnStart(ReadyCallback onReady, ErrorCallback onError) {
        Intent intentPrepare = VpnService.prepare(this);
        if (intentPrepare != null) {
            // The start is held here to continue when consent returns; onError is also kept in
            // pendingLogger.
            this.pendingPermissionCallback = new PendingVpnStart(this, onError, onReady, 0);
            this.pendingLogger = onError;
            this.vpnPermissionLauncher.launch(intentPrepare);
            return;
        }
        // With consent already granted, onReady runs only if the service start succeeded.
        if (startPendingVpn(onError)) {
            onReady.onReady();
        }
    }

    /**
     * requestVpnStart for callers that hold the callbacks as plain functions (VpnActionHandler's
     * requestVpnStart and consent branches).
     */
    public final void requestVpnStart(fd0 onReady, qd0 onError) {
        requestVpnStart(ReadyCallback.from(onReady), ErrorCallback.from(onError));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        LinkedHashSet triggerSet = new LinkedHashSet<>();
        RequiredNetwork requiredNetwork = new RequiredNetwork(null);
        Set triggers = CollectionHelpers.toSet(triggerSet);
        // The constraints carry no trigger URIs and no trigger delays (-1 for both).
        WorkConstraints constraints = new WorkConstraints(requiredNetwork, 2, false, false, false, false, -1L, -1L, triggers);
        // Announcement sync every 15 minutes with a 5 minute flex window.
        WorkRequestBuilder builder = new PeriodicWorkBuilder(AnnouncementSyncWorker.class, 1);
        WorkSpecification spec = (WorkSpecification) builder.spec;
        spec.intervalMillis = 900000L;
        // The flex value is clamped into 5 to 15 minutes, so it stays 300000 ms.
        spec.flexMillis = RuntimeUtils.clamp(300000L, 300000L, 900000L);
        ((WorkSpecification) builder.spec).constraints = constraints;
        PeriodicRequest request = (PeriodicRequest) builder.build();
        WorkEnvironment workEnvironment = WorkEnvironment.getInstance(applicationContext);
        // The work is enqueued under a fixed unique name on each create.
        new WorkEnqueuer(workEnvironment, "bravarix_announcement_sync", 2, Collections.singletonList(request), 0).enqueue();
        refreshAnnouncements();
        // Set before any handler runs, so showBackgroundDialog already works during creation.
        this.resumed = true;
        // The whitelist and offline flags are consumed before the content is set, so their tick
        // values are already bumped when the UI is built.
        handleWhitelistNotification(getIntent());
        handleOfflineActivation(getIntent());
        NetworkRestrictionMonitor monitor = new NetworkRestrictionMonitor(this);
        this.networkMonitor = monitor;
        // Restriction changes from the monitor are routed to onNetworkRestrictionChanged through
        // action handler kind 3.
        MainActivityActionHandler restrictionHandler = new MainActivityActionHandler(1, this, MainActivity.class, "onNetworkRestrictionChanged",
                "onNetworkRestrictionChanged(Lonline/bravarix/mycoopvpn/network/NetworkRestrictionState;)V", 0, 0, 3);
        ListenerSlot slot = monitor.listenerSlot;
        slot.listener = restrictionHandler;
        ((AtomicBoolean) slot.enabled).set(true);
        if (!monitor.callbackRegistered) {
            try {
                // The callback watches networks with INTERNET (12) and NOT_VPN (15), the same
                // filter findActiveNetworkInfo uses; callbackRegistered prevents a second
                // registration.
                monitor.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).addCapability(15).build(),
                        monitor.networkCallback);
                monitor.callbackRegistered = true;
            } catch (Throwable e) {
                // Monitoring stays off if the callback cannot be registered.
            }
        }
        NetworkRestrictionMonitor.scheduleCheck(2, monitor);
        NotificationBuilderHolder notificationBuilderHolder = new NotificationBuilderHolder(this);
        // The update manager gets prepareForUpdateRestart (action handler kind 4) and a
        // MainActivityHook to call back into this activity.
        MainActivityActionHandler restartHandler = new MainActivityActionHandler(1, this, MainActivity.class, "prepareForUpdateRestart",
                "prepareForUpdateRestart(Lkotlin/jvm/functions/Function0;)V", 0, 0, 4);
        MainActivityHook updateHook = new MainActivityHook(this, 1);
        this.updateController = new UpdateManager(this, notificationBuilderHolder, restartHandler, updateHook);
        // Payment refresh, app link, announcement and subscription intents are handled before
        // setContent, so the UI starts from the updated state.
        consumePaymentRefresh();
        handlePaymentReturn(getIntent());
        handleAppLink(getIntent());
        handleAnnouncementIntent(getIntent());
        handleSubscriptionIntent(getIntent());
        MainActivityContent content = new MainActivityContent(this, 1);
        ContentHost.setContent(this, new ComposableBlock(1481441593, true, content));
        // The extra is removed before use, so a later recreation with the same intent does not
        // start the update flow again.
        if (getIntent().getBooleanExtra("open_app_update", false)) {
            getIntent().removeExtra("open_app_update");
            UpdateManager updateManager = this.updateController;
            if (updateManager == null) {
                LangUtils.throwUninitialized("updateController");
                throw null;
            }
            updateManager.launchDownload(true, true);
        } else {
            UpdateManager updateManager2 = this.updateController;
            if (updateManager2 == null) {
                LangUtils.throwUninitialized("updateController");
                throw null;
            }
            updateManager2.launchDownload(false, false);
        }
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        NetworkRestrictionMonitor monitor = this.networkMonitor;
        if (monitor != null) {
            // The slot is disabled and its generation bumped before the listener is cleared and
            // pending checks removed, so monitor work that runs late finds the slot disabled.
            ListenerSlot slot = monitor.listenerSlot;
            ((AtomicBoolean) slot.enabled).set(false);
            ((AtomicInteger) slot.generation).incrementAndGet();
            slot.listener = null;
            Handler handler = monitor.handler;
            handler.removeCallbacks(monitor.delayedCheck);
            handler.removeCallbacks(monitor.pendingCheck);
            if (monitor.callbackRegistered) {
                try {
                    monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback);
                } catch (Throwable e) {
                    // Already unregistered.
                }
                // callbackRegistered is cleared even when unregistering throws, so a later
                // registration is not blocked.
                monitor.callbackRegistered = false;
            }
            // shutdownNow interrupts running tasks and drops queued ones; this executor takes no
            // new work after it.
            monitor.executor.shutdownNow();
        }
        UpdateManager updateManager = this.updateController;
        if (updateManager != null) {
            // Cancelling the update scope stops its coroutines with this activity.
            Coroutines.cancel((CoroutineScope) updateManager.scope, null);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handleSubscriptionIntent(intent) || handleAnnouncementIntent(intent) || handleWhitelistNotification(intent) || handleOfflineActivation(intent)) {
            return;
        }
        if (intent.getBooleanExtra("open_app_update", false)) {
            intent.removeExtra("open_app_update");
            UpdateManager updateManager = this.updateController;
            if (updateManager != null) {
                updateManager.launchDownload(true, true);
                return;
            } else {
                LangUtils.throwUninitialized("updateController");
                throw null;
            }
        }
        // A payment return only replaces the current intent; an app link also recreates the
        // activity, and onCreate then runs handleAppLink again but finds the pending state already
        // removed, so it returns false.
        if (handlePaymentReturn(intent)) {
            setIntent(intent);
        } else if (handleAppLink(intent)) {
            setIntent(intent);
            recreate();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Below API 33 notifications need no runtime permission and count as granted.
        boolean notificationsGranted = Build.VERSION.SDK_INT >= 33 ? checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0 : true;
        // Reminders are rescheduled once notifications become allowed.
        if (LangUtils.areEqual(this.lastNotificationsGranted, Boolean.FALSE) && notificationsGranted) {
            ((ReminderScheduler) this.notificationSender.getValue()).schedule(ComposeUtilsKt.readCachedSubscription(this));
        }
        this.lastNotificationsGranted = notificationsGranted;
        NetworkRestrictionMonitor monitor = this.networkMonitor;
        if (monitor != null) {
            // Each resume asks the monitor for a new check (kind 3).
            NetworkRestrictionMonitor.scheduleCheck(3, monitor);
        }
        consumePaymentRefresh();
        // The task is posted to the decor view, so it runs after the current frame work on the
        // main thread.
        getWindow().getDecorView().post(new MainActivityTask(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set here as well, so the background dialog works again after onStop cleared it.
        this.resumed = true;
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("online.bravarix.mycoopvpn.ANNOUNCEMENT_CACHE_CHANGED");
            ContextHelpers.registerReceiver(this, this.announcementReceiver, intentFilter, 4);
            this.receiverRegistered = true;
        }
        // The list is reread and a sync started on each start, picking up changes made while the
        // activity was stopped.
        refreshAnnouncements();
        startAnnouncementSync();
        Object systemService = ((VpnController) this.notificationHelper.getValue()).context.getSystemService(NotificationManager.class);
        ((NotificationManager) systemService).cancel(2401);
    }

    @Override
    public final void onStop() {
        // Cleared first, so nothing from showBackgroundDialog runs while stopping.
        this.resumed = false;
        if (this.receiverRegistered) {
            unregisterReceiver(this.announcementReceiver);
            this.receiverRegistered = false;
        }
        // notifyStopped is called only when the state cell equals VpnStates.INSTANCE and the
        // service is not running.
        if (LangUtils.areEqual((VpnState) this.connectionState.getValue(), VpnStates.INSTANCE)) {
            if (!MyCoopVpnService.isRunning) {
                ((VpnController) this.notificationHelper.getValue()).notifyStopped();
            }
        }
        super.onStop();
    }

    /**
     * "unbound" is the fallback key, so with no active device all per-device data shares one
     * bucket.
     */
    public final String getActiveDeviceId() {
        String deviceId = getSettings().getString("active_device_id");
        return deviceId == null ? "unbound" : deviceId;
    }

    public final AnnouncementNotifier getAnnouncementCache() {
        return (AnnouncementNotifier) this.announcementCache.getValue();
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs.getValue();
    }

    public final AccessRepository getSessionStore() {
        return (AccessRepository) this.sessionStore.getValue();
    }

    public final PreferenceStore getSettings() {
        return (PreferenceStore) this.settings.getValue();
    }

    /** The announcement list under the name the announcement sync writes it (SuspendTaskStep). */
    public final MutableStateCell getNoticesState() {
        return this.announcements;
    }

    /** The session store under the name the announcement jobs use. */
    public final AccessRepository repository() {
        return getSessionStore();
    }

    /** The announcement scope key: the active device id, "unbound" without one. */
    public final String currentAccountKey() {
        return getActiveDeviceId();
    }

    /** The announcement cache, which also posts and cancels the announcement notifications. */
    public final AnnouncementNotifier noticeNotifier() {
        return getAnnouncementCache();
    }

    /** The store the announcement cache is kept in. */
    public final PreferenceStore noticeStorage() {
        return getSettings();
    }

    /**
     * The device changed while a sync was fetching: its response is dropped and the list is read
     * again for the current device.
     */
    public final void onAccountChanged() {
        refreshAnnouncements();
    }

    /** The best non-VPN network with its DNS server, or null (see findActiveNetworkInfo). */
    public final NetworkSelection currentNetworkSelection() {
        NetworkCandidate candidate = findActiveNetworkInfo();
        if (candidate == null) {
            return null;
        }
        return new NetworkSelection(new NetworkDetails(candidate.route.key, candidate.route.dnsServer));
    }

    /**
     * Accepts a VIEW intent only when it exactly matches the expected continue link and carries
     * the pending state; it then stores the code and state and returns true. Any mismatch returns
     * false and keeps the pending state.
     */
    public final boolean handleAppLink(Intent intent) {
        AppLinkResult result = null;
        if (LangUtils.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            String expectedState = getSettings().getString("pending_app_link_state");
            String dataString = intent.getDataString();
            // A stored state that fails the state pattern is treated as absent, so no link can
            // match it.
            if (expectedState != null && !AppLinkPatterns.statePattern.matches(expectedState)) {
                expectedState = null;
            }
            if (expectedState != null && dataString != null) {
                int length = dataString.length();
                // Links of 1 to 1024 characters are checked; longer or empty ones are rejected
                // before parsing.
                if (1 > length || length >= 1025) {
                    dataString = null;
                }
                if (dataString != null) {
                    URI uri;
                    try {
                        uri = new URI(dataString);
                    } catch (Throwable e) {
                        uri = null;
                    }
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
                        if (LangUtils.areEqual(lowerScheme, "https")) {
                            String host = uri.getHost();
                            String lowerHost = host != null ? host.toLowerCase(Locale.ROOT) : null;
                            // Only https://vpn-service.example/app/continue with no user info, fragment or custom port.
                            if (LangUtils.areEqual(lowerHost, "vpn-service.example") && uri.getUserInfo() == null
                                    && ComposeUtilsKt.setOf(new Integer[]{-1, 443}).contains(uri.getPort())
                                    && LangUtils.areEqual(uri.getRawPath(), "/app/continue") && uri.getRawFragment() == null) {
                                String rawQuery = uri.getRawQuery();
                                if (rawQuery == null) {
                                    rawQuery = "";
                                }
                                // The whole raw query must match the query pattern; group 1 is
                                // read as the code and group 2 as the state.
                                Matcher matcher = AppLinkPatterns.queryPattern.pattern.matcher(rawQuery);
                                QueryMatch match = matcher.matches() ? new QueryMatch(matcher, rawQuery) : null;
                                if (match != null) {
                                    String code = (String) ((GroupValues) match.groups()).get(1);
                                    String state = (String) ((GroupValues) match.groups()).get(2);
                                    byte[] expectedBytes = expectedState.getBytes(StandardCharsets.UTF_8);
                                    byte[] stateBytes = state.getBytes(StandardCharsets.UTF_8);
                                    // MessageDigest.isEqual compares the states in time
                                    // independent of where they first differ.
                                    if (MessageDigest.isEqual(expectedBytes, stateBytes)) {
                                        result = new AppLinkResult(code, state);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (result != null) {
                // Removing the pending state makes each state accept one link only; a replay of
                // the same link then returns false.
                getSettings().remove("pending_app_link_state");
                getSettings().putString("pending_app_link_verified_state", result.state);
                getSettings().putString("pending_app_link_code", result.code);
                return true;
            }
        }
        return false;
    }

    public final boolean handlePaymentReturn(Intent intent) {
        if (!LangUtils.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            return false;
        }
        Uri data = intent.getData();
        // Scheme and host are compared as given, without lower-casing, and getPath is the decoded
        // path.
        if (data == null || !LangUtils.areEqual(data.getScheme(), "https") || !LangUtils.areEqual(data.getHost(), "vpn-service.example") || !LangUtils.areEqual(data.getPath(), "/app/payment-return")) {
            return false;
        }
        getPrefs().edit().remove("pending_payment_refresh_at").apply();
        this.paymentRefreshTick.setValue(((Number) this.paymentRefreshTick.getValue()).intValue() + 1);
        return true;
    }

    /**
     * True as soon as any visible network reports the VPN transport (4).
     */
    public final boolean isVpnTransportActive() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            return false;
        }
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                return true;
            }
        }
        return false;
    }

    public final void showBackgroundDialog() {
        // Acts only on Huawei devices while the activity is started.
        if (Coroutines.isHuaweiDevice() && this.resumed) {
            // The dialog is offered only while the VPN service runs, no background warning is
            // pending, and it was never explained before.
            if (MyCoopVpnService.isRunning && (BackgroundWarning) this.backgroundWarningState.getValue() == null && !this.backgroundDialogShown
                    && !getPrefs().getBoolean("huawei_background_explained", false)) {
                Dialog current = this.dialog;
                // A dialog that is still showing is not stacked with a second one.
                if (current == null || !current.isShowing()) {
                    AlertDialog alertDialogCreate = new AlertDialog.Builder(this)
                            .setTitle("\u0420\u0430\u0431\u043e\u0442\u0430 \u0432 \u0444\u043e\u043d\u0435")
                            .setMessage("\u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u00ab\u0417\u0430\u043f\u0443\u0441\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439\u00bb, \u043d\u0430\u0439\u0434\u0438\u0442\u0435 Demo Connect, \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0435 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0438 \u0440\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0430\u0432\u0442\u043e\u0437\u0430\u043f\u0443\u0441\u043a, \u043a\u043e\u0441\u0432\u0435\u043d\u043d\u044b\u0439 \u0437\u0430\u043f\u0443\u0441\u043a \u0438 \u0440\u0430\u0431\u043e\u0442\u0443 \u0432 \u0444\u043e\u043d\u0435.")
                            .setPositiveButton("\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                            new MainActivityClickListener(this, 0)).setNegativeButton("\u041f\u043e\u0437\u0436\u0435", null).create();
                    alertDialogCreate.setOnDismissListener(new MainActivityDismissListener(this));
                    try {
                        alertDialogCreate.show();
                    } catch (Throwable e) {
                        // If show throws, the preference is not set, so the dialog can be offered
                        // again later.
                        return;
                    }
                    this.dialog = alertDialogCreate;
                    // The explained flag is written only after a successful show, so the dialog
                    // appears once per install.
                    getPrefs().edit().putBoolean("huawei_background_explained", true).apply();
                }
            }
        }
    }

    /**
     * Any failure, such as no app handling the URL, ends in a toast, so a bad URL cannot crash the
     * caller.
     */
    public final void openUrl(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Throwable e) {
            Toast.makeText(this,
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435.",
                    1).show();
        }
    }

    public final void openHuaweiSettings() {
        boolean opened;
        try {
            // The explicit component targets the Huawei system manager; on devices without it,
            // startActivity throws and the fallback below runs.
            startActivity(new Intent()
                    .setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.mainscreen.MainScreenActivity")));
            opened = true;
        } catch (Throwable e) {
            opened = false;
        }
        if (!opened) {
            // Falls back to the app's system details page.
            try {
                // The "package:" URI opens this app's system details page; when that also fails,
                // nothing is shown.
                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + getPackageName())));
            } catch (Throwable e) {
                // No settings screen available.
            }
        }
    }
}
