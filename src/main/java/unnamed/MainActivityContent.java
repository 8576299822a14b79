/*
 * Builds the main screen through the composer passed to h: any kind other than 0 wraps a new
 * kind-0 instance in MainActivityTheme, and kind 0 produces the screen itself. The kind-0 body
 * keeps the active flag, error info, status, bypass mode and a server list in composer slots. It
 * seeds them once from the service class's static fields and the activity's settings, and
 * registers three effects over them. It then binds activity methods into callback objects, reads
 * the activity's observable values, merges and de-duplicates servers, and passes everything to
 * MainActivityKt.MainScreen, followed by BackgroundWarningDialog when backgroundWarningState holds
 * a value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Has only final fields; anything the body must keep between calls of h is written to the composer
 * with g0, not stored here.
 */
public final class MainActivityContent implements ud0 {
    /**
     * 0 selects the screen body; every other value selects the themed wrapper in the default
     * branch.
     */
    public final int kind;
    /**
     * Receiver that every bound callback targets, and the source of the settings, observable
     * values and session store read in h.
     */
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                ne0 composer = (ne0) obj;
                int intValue = (Integer) obj2;
                List browserPackages = MainActivity.browserPackages;
                Unit unit = ag2.a;
                ib1 emptyMarker = yu.a;
                // O gets the low bit and whether the low two bits differ from 2: for obj2 = 2 or 6
                // the second argument is false, and for 0, 1 or 3 it is true. When O returns
                // false, R() is called and nothing below runs.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // Slot pattern used throughout: L() reads a stored object, and only when that
                    // object is the marker yu.a is a new value built and written back with g0;
                    // otherwise the stored object is reused as is. Up to the MainScreen call, the
                    // same reads run in the same order on every pass that gets this far.
                    Object snapshotSlot = composer.L();
                    if (snapshotSlot == emptyMarker) {
                        List prefKeys = MyCoopVpnService.PREF_KEYS;
                        // The snapshot combines the service's status name, its running flag and
                        // isVpnTransportActive(). It is computed only while the slot is empty, so
                        // later changes to those fields do not reach it through this slot.
                        snapshotSlot = z42.N(z42.S(MyCoopVpnService.statusName, null), MyCoopVpnService.running,
                                mainActivity.isVpnTransportActive());
                        composer.g0(snapshotSlot);
                    }
                    VpnSnapshot snapshot = (VpnSnapshot) snapshotSlot;
                    Object activeSlot = composer.L();
                    if (activeSlot == emptyMarker) {
                        // hr1.h wraps the seed in a holder that is read through getValue(); after
                        // seeding, the active, error and status holders do not consult the
                        // snapshot again.
                        activeSlot = hr1.h(snapshot.active);
                        composer.g0(activeSlot);
                    }
                    c51 activeState = (c51) activeSlot;
                    Object errorSlot = composer.L();
                    if (errorSlot == emptyMarker) {
                        errorSlot = hr1.h(snapshot.errorInfo);
                        composer.g0(errorSlot);
                    }
                    f32 errorState = (c51) errorSlot;
                    Object statusSlot = composer.L();
                    if (statusSlot == emptyMarker) {
                        // StatusFactory.create() runs only when the status slot is empty; later
                        // passes keep whatever the holder then contains.
                        statusSlot = hr1.h(StatusFactory.create());
                        composer.g0(statusSlot);
                    }
                    c51 statusState = (c51) statusSlot;
                    Object modeSlot = composer.L();
                    if (modeSlot == emptyMarker) {
                        // Stays null when the tunnel is not active, so an idle screen starts with
                        // no bypass mode.
                        BypassMode bypassMode = null;
                        // A running tunnel restores its mode from the saved settings
                        if ((Boolean) activeState.getValue()) {
                            String activeMode = mainActivity.getSettings().getString("active_vpn_mode");
                            if (activeMode != null) {
                                // Hash values are only a first filter, and each case still
                                // confirms the match with equals. "olcrtc" maps to
                                // OlcrtcWhitelist, while "xray" and "xray_whitelist_fallback" both
                                // map to Xray; any other value leaves bypassMode null.
                                switch (activeMode.hashCode()) {
                                    case -1014328709:
                                        if (activeMode.equals("olcrtc")) {
                                            bypassMode = BypassMode.OlcrtcWhitelist;
                                            break;
                                        }
                                        break;
                                    case 3687602:
                                        if (activeMode.equals("xray")) {
                                            bypassMode = BypassMode.Xray;
                                            break;
                                        }
                                        break;
                                    case 1308199047:
                                        if (activeMode.equals("xray_whitelist_fallback")) {
                                            bypassMode = BypassMode.Xray;
                                            break;
                                        }
                                        break;
                                }
                            }
                            // Only a missing or unmatched active_vpn_mode reaches this lookup;
                            // with active_vpn_mode set to "xray", transport_mode is never read. If
                            // neither rr.f test passes, the mode stays null.
                            if (bypassMode == null) {
                                String b = mainActivity.getSettings().getString("transport_mode");
                                if (rr.f(b, "xray")) {
                                    bypassMode = BypassMode.Xray;
                                } else if (rr.f(b, "olcrtc_whitelist")) {
                                    bypassMode = BypassMode.OlcrtcWhitelist;
                                }
                            }
                        }
                        // The mode is decided only while this slot is empty, so later edits to
                        // either setting are not re-read here.
                        modeSlot = hr1.h(bypassMode);
                        composer.g0(modeSlot);
                    }
                    f32 modeState = (c51) modeSlot;
                    Object serversSlot = composer.L();
                    if (serversSlot == emptyMarker) {
                        // The server holder starts from d80.e, and its value is later combined
                        // with the activity's serverList.
                        serversSlot = hr1.h(d80.e);
                        composer.g0(serversSlot);
                    }
                    f32 serversState = (c51) serversSlot;
                    // Callback-style slots are rebuilt when composer.h(mainActivity) returns true
                    // or the slot is empty. A true result therefore replaces the stored object
                    // with one built around the current mainActivity.
                    boolean changed = composer.h(mainActivity);
                    Object loadSlot = composer.L();
                    if (changed || loadSlot == emptyMarker) {
                        loadSlot = new SuspendTaskStep(mainActivity, serversState, null, 13);
                        composer.g0(loadSlot);
                    }
                    // This effect is keyed by unit, a constant, so its key is the same on every
                    // pass; SuspendTaskStep is given serversState.
                    z42.g((ud0) loadSlot, composer, unit);
                    Boolean active = (Boolean) activeState.getValue();
                    Object watcherSlot = composer.L();
                    if (watcherSlot == emptyMarker) {
                        watcherSlot = new StatusTimeoutWatcher(activeState, statusState, null, 1);
                        composer.g0(watcherSlot);
                    }
                    // Keyed by the current active value, so its key changes whenever activeState's
                    // value changes; the watcher itself is created once and holds activeState and
                    // statusState.
                    z42.g((ud0) watcherSlot, composer, active);
                    boolean changed2 = composer.h(mainActivity);
                    Object effectSlot = composer.L();
                    if (changed2 || effectSlot == emptyMarker) {
                        // VpnStateEffect receives the error, mode and active holders and is
                        // registered through z42.b with unit as its key.
                        effectSlot = new VpnStateEffect(mainActivity, errorState, modeState, activeState, 7);
                        composer.g0(effectSlot);
                    }
                    z42.b(unit, (qd0) effectSlot, composer);
                    // The session store is fetched from the activity on each pass and passed to
                    // MainScreen as its first argument.
                    AccessRepository sessionStore = mainActivity.getSessionStore();
                    // These getValue() reads give the values for this pass only; MainScreen
                    // receives plain values, not the holders.
                    boolean booleanValue = (Boolean) activeState.getValue();
                    AccessResult errorInfo = (AccessResult) errorState.getValue();
                    BypassMode bypassMode = (BypassMode) modeState.getValue();
                    Status status = (Status) statusState.getValue();
                    boolean changed3 = composer.h(mainActivity);
                    Object startSlot = composer.L();
                    if (changed3 || startSlot == emptyMarker) {
                        // For every bound handler below, the leading int equals the parameter
                        // count in its signature string: 2 here for two Function parameters, 1 for
                        // one-argument methods, and 0 for no-argument ones.
                        startSlot = new VpnActionHandler(2, mainActivity, MainActivity.class, "requestVpnStart",
                                "requestVpnStart(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;)V",
                                0, 0, 3);
                        composer.g0(startSlot);
                    }
                    ud0 requestVpnStart = (ud0) (fe0) startSlot;
                    boolean changed4 = composer.h(mainActivity);
                    Object stopSlot = composer.L();
                    if (changed4 || stopSlot == emptyMarker) {
                        // DispatchTask instances share one class and differ only in their
                        // receiver, target name, descriptor and final int. For example,
                        // stopVpnService uses 11, applySplitTunnelApps 12 and openPlansUrl 4, so
                        // keep each number with its name.
                        stopSlot = new DispatchTask(0, mainActivity, MainActivity.class, "stopVpnService",
                                "stopVpnService()V", 0, 0, 11);
                        composer.g0(stopSlot);
                    }
                    fd0 stopVpnService = (fd0) (fe0) stopSlot;
                    boolean changed5 = composer.h(mainActivity);
                    Object splitTunnelSlot = composer.L();
                    if (changed5 || splitTunnelSlot == emptyMarker) {
                        splitTunnelSlot = new DispatchTask(0, mainActivity, MainActivity.class, "applySplitTunnelApps",
                                "applySplitTunnelApps()V", 0, 0, 12);
                        composer.g0(splitTunnelSlot);
                    }
                    fd0 applySplitTunnelApps = (fd0) (fe0) splitTunnelSlot;
                    boolean changed6 = composer.h(mainActivity);
                    Object accountUrlSlot = composer.L();
                    if (changed6 || accountUrlSlot == emptyMarker) {
                        accountUrlSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "openAccountUrl", "openAccountUrl(Ljava/lang/String;)Z", 0, 0, 9);
                        composer.g0(accountUrlSlot);
                    }
                    qd0 openAccountUrl = (qd0) (fe0) accountUrlSlot;
                    boolean changed7 = composer.h(mainActivity);
                    Object externalUrlSlot = composer.L();
                    if (changed7 || externalUrlSlot == emptyMarker) {
                        externalUrlSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "openExternalUrl", "openExternalUrl(Ljava/lang/String;)V", 0, 0, 10);
                        composer.g0(externalUrlSlot);
                    }
                    qd0 openExternalUrl = (qd0) (fe0) externalUrlSlot;
                    boolean changed8 = composer.h(mainActivity);
                    Object supportSlot = composer.L();
                    if (changed8 || supportSlot == emptyMarker) {
                        supportSlot = new VpnActionHandler(2, mainActivity, MainActivity.class, "openTelegramSupport",
                                "openTelegramSupport(Ljava/lang/String;Ljava/lang/String;)V", 0, 0, 4);
                        composer.g0(supportSlot);
                    }
                    ud0 openTelegramSupport = (ud0) (fe0) supportSlot;
                    boolean changed9 = composer.h(mainActivity);
                    Object argTaskSlot = composer.L();
                    if (changed9 || argTaskSlot == emptyMarker) {
                        // ActivityArgTask and ActivityTask take only the activity and a selector
                        // int: 0 here, and ActivityTask is used with 3, 4, 5 and 6 further down.
                        argTaskSlot = new ActivityArgTask(mainActivity, 0);
                        composer.g0(argTaskSlot);
                    }
                    qd0 activityArgTask = (qd0) argTaskSlot;
                    boolean changed10 = composer.h(mainActivity);
                    Object plansSlot = composer.L();
                    if (changed10 || plansSlot == emptyMarker) {
                        plansSlot = new DispatchTask(0, mainActivity, MainActivity.class, "openPlansUrl",
                                "openPlansUrl()V", 0, 0, 4);
                        composer.g0(plansSlot);
                    }
                    fd0 openPlansUrl = (fd0) (fe0) plansSlot;
                    boolean changed11 = composer.h(mainActivity);
                    Object taskSlot3 = composer.L();
                    if (changed11 || taskSlot3 == emptyMarker) {
                        taskSlot3 = new ActivityTask(mainActivity, 3);
                        composer.g0(taskSlot3);
                    }
                    fd0 activityTask3 = (fd0) taskSlot3;
                    // appLinkState supplies the UpdateState passed to MainScreen, and its value is
                    // read fresh on every pass.
                    UpdateState updateState = (UpdateState) mainActivity.appLinkState.getValue();
                    boolean changed12 = composer.h(mainActivity);
                    Object updateSlot = composer.L();
                    if (changed12 || updateSlot == emptyMarker) {
                        updateSlot = new DispatchTask(0, mainActivity, MainActivity.class, "handleUpdateAction",
                                "handleUpdateAction()V", 0, 0, 5);
                        composer.g0(updateSlot);
                    }
                    fd0 handleUpdateAction = (fd0) (fe0) updateSlot;
                    boolean changed13 = composer.h(mainActivity);
                    Object notificationSettingsSlot = composer.L();
                    if (changed13 || notificationSettingsSlot == emptyMarker) {
                        notificationSettingsSlot = new DispatchTask(0, mainActivity, MainActivity.class,
                                "openNotificationSettings", "openNotificationSettings()V", 0, 0, 6);
                        composer.g0(notificationSettingsSlot);
                    }
                    fd0 openNotificationSettings = (fd0) (fe0) notificationSettingsSlot;
                    boolean changed14 = composer.h(mainActivity);
                    Object backgroundSettingsSlot = composer.L();
                    if (changed14 || backgroundSettingsSlot == emptyMarker) {
                        backgroundSettingsSlot = new DispatchTask(0, mainActivity, MainActivity.class,
                                "openHuaweiBackgroundSettings", "openHuaweiBackgroundSettings()V", 0, 0, 7);
                        composer.g0(backgroundSettingsSlot);
                    }
                    fd0 openHuaweiBackgroundSettings = (fd0) (fe0) backgroundSettingsSlot;
                    String manufacturer = Build.MANUFACTURER;
                    String brand = Build.BRAND;
                    // Read fresh on each pass and passed to MainScreen as a plain boolean.
                    boolean q = b81.q();
                    List announcements = (List) mainActivity.announcements.getValue();
                    boolean changed15 = composer.h(mainActivity);
                    Object syncSlot = composer.L();
                    if (changed15 || syncSlot == emptyMarker) {
                        syncSlot = new DispatchTask(0, mainActivity, MainActivity.class, "requestAnnouncementSync",
                                "requestAnnouncementSync()V", 0, 0, 8);
                        composer.g0(syncSlot);
                    }
                    fd0 requestAnnouncementSync = (fd0) (fe0) syncSlot;
                    boolean changed16 = composer.h(mainActivity);
                    Object dismissSlot = composer.L();
                    if (changed16 || dismissSlot == emptyMarker) {
                        dismissSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "dismissAnnouncement",
                                "dismissAnnouncement(Lonline/bravarix/mycoopvpn/core/model/AppAnnouncement;)V", 0, 0, 5);
                        composer.g0(dismissSlot);
                    }
                    qd0 dismissAnnouncement = (qd0) (fe0) dismissSlot;
                    boolean changed17 = composer.h(mainActivity);
                    Object openAnnouncementSlot = composer.L();
                    if (changed17 || openAnnouncementSlot == emptyMarker) {
                        openAnnouncementSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "openAnnouncement",
                                "openAnnouncement(Lonline/bravarix/mycoopvpn/core/model/AppAnnouncement;)V", 0, 0, 6);
                        composer.g0(openAnnouncementSlot);
                    }
                    qd0 openAnnouncement = (qd0) (fe0) openAnnouncementSlot;
                    boolean changed18 = composer.h(mainActivity);
                    Object shownSlot = composer.L();
                    if (changed18 || shownSlot == emptyMarker) {
                        shownSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "markAnnouncementShown",
                                "markAnnouncementShown(Lonline/bravarix/mycoopvpn/core/model/AppAnnouncement;)V", 0, 0, 7);
                        composer.g0(shownSlot);
                    }
                    qd0 markAnnouncementShown = (qd0) (fe0) shownSlot;
                    AnnouncementNotifier announcementNotifier = mainActivity.getAnnouncementCache();
                    boolean changed19 = composer.h(announcementNotifier);
                    Object cancelSlot = composer.L();
                    if (changed19 || cancelSlot == emptyMarker) {
                        // Bound to the announcement cache rather than the activity, so this slot
                        // is refreshed by composer.h(announcementNotifier), not by the activity
                        // check.
                        cancelSlot = new DispatchTask(0, announcementNotifier, AnnouncementNotifier.class,
                                "cancelAllScopes", "cancelAllScopes()V", 0, 0, 9);
                        composer.g0(cancelSlot);
                    }
                    fd0 cancelAllScopes = (fd0) (fe0) cancelSlot;
                    // connectionState and the tick counters come from the activity, not from
                    // slots, so each pass uses their current values.
                    VpnState connectionState = (VpnState) mainActivity.connectionState.getValue();
                    // Tick values are read as Number and converted with intValue(), so MainScreen
                    // receives plain ints.
                    int whitelistNotificationTick = ((Number) mainActivity.whitelistNotificationTick.getValue())
                            .intValue();
                    boolean changed20 = composer.h(mainActivity);
                    Object taskSlot4 = composer.L();
                    if (changed20 || taskSlot4 == emptyMarker) {
                        taskSlot4 = new ActivityTask(mainActivity, 4);
                        composer.g0(taskSlot4);
                    }
                    fd0 activityTask4 = (fd0) taskSlot4;
                    boolean changed21 = composer.h(mainActivity);
                    Object taskSlot5 = composer.L();
                    if (changed21 || taskSlot5 == emptyMarker) {
                        taskSlot5 = new ActivityTask(mainActivity, 5);
                        composer.g0(taskSlot5);
                    }
                    fd0 activityTask5 = (fd0) taskSlot5;
                    int offlineActivationTick = ((Number) mainActivity.offlineActivationTick.getValue()).intValue();
                    boolean changed22 = composer.h(mainActivity);
                    Object consentSlot = composer.L();
                    if (changed22 || consentSlot == emptyMarker) {
                        consentSlot = new VpnActionHandler(2, mainActivity, MainActivity.class,
                                "requestWhitelistOnboardingConsent",
                                "requestWhitelistOnboardingConsent(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;)V",
                                0, 0, 2);
                        composer.g0(consentSlot);
                    }
                    ud0 requestWhitelistOnboardingConsent = (ud0) (fe0) consentSlot;
                    boolean changed23 = composer.h(mainActivity);
                    Object subscriptionSlot = composer.L();
                    if (changed23 || subscriptionSlot == emptyMarker) {
                        subscriptionSlot = new MainActivityActionHandler(1, mainActivity, MainActivity.class,
                                "syncSubscriptionNotifications",
                                "syncSubscriptionNotifications(Lonline/bravarix/mycoopvpn/core/model/SubscriptionState;)V",
                                0, 0, 8);
                        composer.g0(subscriptionSlot);
                    }
                    qd0 syncSubscriptionNotifications = (qd0) (fe0) subscriptionSlot;
                    int paymentRefreshTick = ((Number) mainActivity.paymentRefreshTick.getValue()).intValue();
                    int subscriptionTick = ((Number) mainActivity.subscriptionTick.getValue()).intValue();
                    // qr.x0 combines the seeded server holder's list with the activity's
                    // serverList, and the de-duplication below walks the returned ArrayList in
                    // order.
                    ArrayList servers = qr.x0((List) serversState.getValue(), (List) mainActivity.serverList.getValue());
                    // Keep only the first server for each id
                    HashSet seen = new HashSet<>();
                    ArrayList distinctServers = new ArrayList<>();
                    for (Object server : servers) {
                        // HashSet.add returns false for an id already seen, so for [A(id 1), B(id
                        // 2), C(id 1)] the result is [A, B].
                        if (seen.add(((ServerItem) server).id)) {
                            distinctServers.add(server);
                        }
                    }
                    String pendingAction = (String) mainActivity.pendingAction.getValue();
                    boolean changed24 = composer.h(mainActivity);
                    Object taskSlot6 = composer.L();
                    if (changed24 || taskSlot6 == emptyMarker) {
                        taskSlot6 = new ActivityTask(mainActivity, 6);
                        composer.g0(taskSlot6);
                    }
                    fd0 activityTask6 = (fd0) taskSlot6;
                    boolean changed25 = composer.h(mainActivity);
                    Object pickerSlot = composer.L();
                    if (changed25 || pickerSlot == emptyMarker) {
                        // This picker callback goes straight into MainScreen as its last callback
                        // argument.
                        pickerSlot = new DispatchTask(0, mainActivity, MainActivity.class,
                                "openSystemSplitTunnelAppPicker", "openSystemSplitTunnelAppPicker()V", 0, 0, 10);
                        composer.g0(pickerSlot);
                    }
                    // Arguments are positional, so their order must match MainScreen's parameters;
                    // the second argument is null, one is a string literal, and the final int is
                    // 0.
                    MainActivityKt.MainScreen(sessionStore, null, booleanValue, errorInfo, bypassMode, status,
                            requestVpnStart, stopVpnService, applySplitTunnelApps, openAccountUrl, openExternalUrl,
                            openTelegramSupport, activityArgTask, openPlansUrl, activityTask3, updateState,
                            "0.2.0-guardian.183", handleUpdateAction, openNotificationSettings,
                            openHuaweiBackgroundSettings, q, announcements, requestAnnouncementSync,
                            dismissAnnouncement, openAnnouncement, markAnnouncementShown, cancelAllScopes,
                            connectionState, whitelistNotificationTick, activityTask4, activityTask5,
                            offlineActivationTick, requestWhitelistOnboardingConsent, syncSubscriptionNotifications,
                            paymentRefreshTick, subscriptionTick, distinctServers, pendingAction, activityTask6,
                            (fd0) (fe0) pickerSlot, composer, 0);
                    BackgroundWarning backgroundWarning = (BackgroundWarning) mainActivity.backgroundWarningState
                            .getValue();
                    // With no warning, an empty group is opened with W and closed with p(false).
                    // The non-null branch uses a different key, so each branch has its own group.
                    if (backgroundWarning == null) {
                        composer.W(1159027282);
                        composer.p(false);
                    } else {
                        composer.W(1159027283);
                        // Uses | rather than ||, so f(backgroundWarning) is called even when h has
                        // already returned true.
                        boolean f = composer.h(mainActivity) | composer.f(backgroundWarning);
                        Object primarySlot = composer.L();
                        if (f || primarySlot == emptyMarker) {
                            // Both actions capture the same activity and warning and differ only
                            // in the selector: 0 for the first argument of show, and 1 for the
                            // second.
                            primarySlot = new BackgroundWarningAction(mainActivity, backgroundWarning, 0);
                            composer.g0(primarySlot);
                        }
                        fd0 primaryAction = (fd0) primarySlot;
                        boolean f2 = composer.h(mainActivity) | composer.f(backgroundWarning);
                        Object secondarySlot = composer.L();
                        if (f2 || secondarySlot == emptyMarker) {
                            secondarySlot = new BackgroundWarningAction(mainActivity, backgroundWarning, 1);
                            composer.g0(secondarySlot);
                        }
                        BackgroundWarningDialog.show(primaryAction, (fd0) secondarySlot, composer, 0);
                        composer.p(false);
                    }
                } else {
                    // Reached when O returns false: R() is called instead of drawing anything, and
                    // Unit is still returned.
                    composer.R();
                }
                return unit;
            }
            // Every kind except 0 lands here and draws the themed wrapper.
            default: {
                MainActivity mainActivity = this.activity;
                ne0 composer = (ne0) obj;
                int intValue = (Integer) obj2;
                List browserPackages = MainActivity.browserPackages;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // A new kind-0 instance is built on each pass here and handed to yn2.F with a
                    // fixed key; the body it draws is the case 0 branch above.
                    MainActivityThemeKt.MainActivityTheme(true,
                            yn2.F(-632146627, new MainActivityContent(mainActivity, 0), composer), composer, 54);
                } else {
                    composer.R();
                }
                return ag2.a;
            }
        }
    }
}
