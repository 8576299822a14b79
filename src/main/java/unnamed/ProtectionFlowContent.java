package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import kotlin.Unit;
import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.offlineactivation.OfflineActivationActivity;

/**
 * The main screen's root content, wrapped by VpnScreensKt.ProtectionFlow (ProtectionFlow's 48
 * values in this constructor's order; the meaning of each is on its field). What it shows follows
 * the result:
 * - LoadedState: three tabs, picked by a bar at the bottom (tags tab_home, tab_apps,
 *   tab_settings): Home (the guardian status card, tags guardian_*, from the loaded status and
 *   transport mode, tapping it runs the connect flow as well; the connection card (ActionCard,
 *   with VpnStatusMessage's status semantics: the mode badge and the connect/disconnect button, tag
 *   vpn_toggle, calling the connect flow), the transport mode switch, the subscription's tier (tag
 *   subscription_tier) and the subscription buttons
 *   (ScreenContent kind 1 when there is no access or no page to subscribe on)), Apps (split tunnel:
 *   the phone's launcher apps to tick, the whole-phone choice, the system picker, save) and Settings
 *   (the app list, notification and background settings rows, then the settings list of
 *   SettingsSectionContent: white-list switch, access protection, announcements, website,
 *   connection check, privacy, the update row by update state (ScreenContent kind 4), support,
 *   sign-out; then plans and the version; a row naming a page (c9) shows that page instead).
 * - no internet or a Wi-Fi login page (state), before a session is loaded: NoInternetStep and
 *   WifiLoginRequiredScreen; a restricted network: WhitelistStep (an ErrorResult shows instead).
 * - SessionStateHolder: the onboarding steps (free trial, email, code, backup code), kept in a
 *   step holder of this content; an EmailStepState (bring back an account, protect this one) starts
 *   them at that e-mail step. ErrorResult: MessageScreen with its message and retry, or on the code
 *   step the message under it.
 * - EmailLinkedStepState, ProtectedStepState: the e-mail that protects the account confirmed, the
 *   e-mail-linked step with the recovery code, then the protected step.
 * - DeviceBinding (another device holds the access): TransferStep naming that device; "move access"
 *   binds this device (ScreenAction kind 2), "don't move" goes back to the start step.
 * - Empty: CreatingAccessCard.
 */
public final class ProtectionFlowContent implements ud0 {
    /** the screen result (Empty, LoadedState with the VPN status, SessionStateHolder, DeviceBinding, ErrorResult). */
    public final Result2 result;
    /** a connection attempt newer than the last one handled is pending. */
    public final boolean canSmartToggle;
    /** the network restriction state (MainScreen #27). */
    public final VpnState state;
    /** the distribution channel ("direct"). */
    public final String mode;
    /** the connect flow: starts the VPN, or stops it when it runs (ConnectFlowAction). */
    public final fd0 onFocus;
    /** opens the email step to start or restore an account, keeping the result shown (ActionBlock kind 2): "sign in or restore". */
    public final fd0 onPrimary;
    /** MainScreen #29 (ActivityTask 4). */
    public final fd0 onEnter;
    /** MainScreen #30 (ActivityTask 5). */
    public final fd0 onLeave;
    /** launches a new session (SessionLaunchAction). */
    public final qd0 onCancel;
    /** binds this device (ScreenAction kind 2, with the device name): the transfer step's "move access". */
    public final qd0 onCheck;
    /** resets the result (ResetAction). */
    public final fd0 onLink;
    /** shows the result kept by onPrimary or onSecondary again (ToggleAction 1). */
    public final fd0 onTertiary;
    /** confirms an email code (ReportAction). */
    public final wd0 onAction;
    /** sets the result (StateSetter). */
    public final qd0 onDismiss;
    /** sends an email code, or redeems a recovery code (SendAction). */
    public final ud0 onSubmit;
    /** list option (OptionAction kind 0). */
    public final qd0 onInfo;
    /** scope option (OptionAction kind 1). */
    public final qd0 onHelp;
    /** the host action (ScreenAction kind 1). */
    public final qd0 onBack;
    /** reconnects (ReconnectAction). */
    public final fd0 onResend;
    /** changes the transport mode (ModeChangeAction, takes a BypassMode). */
    public final qd0 onChange;
    /** stores the transport preference (OptionAction). */
    public final qd0 onOpen;
    /** saves the split-tunnel apps and reapplies them (OptionAction over MainScreen #8). */
    public final qd0 onClose;
    /** the pending action (MainScreen #37): an app picked in the system app picker, for the selection. */
    public final String label;
    /** lets go of the pending action (MainScreen #38, ActivityTask 6). */
    public final fd0 onHint;
    /** opens the system split-tunnel app picker (MainScreen #39). */
    public final fd0 onAltA;
    /** runs the connection check: both routes measured, the advice on the notice line (ActionBlock kind 0). */
    public final fd0 onAltB;
    /** opens the subscription page (OpenPageAction). */
    public final fd0 onAltC;
    /** progress of opening that page. */
    public final PageProgress option;
    /** where the subscription button leads. */
    public final Source source;
    /** opens the email step to protect this account, keeping the result shown (ToggleAction 0). */
    public final fd0 onSecondary;
    /** opens Telegram support (link, code) (MainScreen #11). */
    public final ud0 onSave;
    /** MainScreen #12 (ActivityArgTask). */
    public final qd0 onSkip;
    /** MainScreen #14 (ActivityTask 3). */
    public final fd0 onStart;
    /** the update state (MainScreen #15). */
    public final UpdateState update;
    /** the app version (MainScreen #16). */
    public final String text;
    /** the update action (MainScreen #17). */
    public final fd0 onDone;
    /** opens the notification settings (MainScreen #18). */
    public final fd0 onHome;
    /** opens the Huawei background settings (MainScreen #19). */
    public final fd0 onAdvance;
    /** the device is a Huawei (MainScreen #20). */
    public final boolean advanceEnabled;
    /** the announcements (MainScreen #21). */
    public final List users;
    /** dismisses an announcement (MainScreen #23). */
    public final qd0 onItem;
    /** opens an announcement (MainScreen #24). */
    public final qd0 onFinish;
    /** marks an announcement shown (MainScreen #25). */
    public final qd0 onDelete;
    /** suspend refresh (RefreshAction). */
    public final qd0 onBackPressed;
    /** suspend reload (ReloadAction). */
    public final wd0 onSwipe;
    /** signs out: stops the VPN, cancels notices, resets the result (ActionBlock kind 1). */
    public final fd0 onShow;
    /** retries the connection (RetryAction). */
    public final fd0 onRetry;
    /** opens the plans page (MainScreen #13). */
    public final fd0 onSupport;
    public final int kind;

    public ProtectionFlowContent(Result2 result, boolean canSmartToggle, VpnState state, String mode, fd0 onFocus, fd0 onPrimary, fd0 onEnter, fd0 onLeave, qd0 onCancel, qd0 onCheck, fd0 onLink, fd0 onTertiary, wd0 onAction, qd0 onDismiss, ud0 onSubmit, qd0 onInfo, qd0 onHelp, qd0 onBack, fd0 onResend, qd0 onChange, qd0 onOpen, qd0 onClose, String label, fd0 onHint, fd0 onAltA, fd0 onAltB, fd0 onAltC, PageProgress option, Source source, fd0 onSecondary, ud0 onSave, qd0 onSkip, fd0 onStart, UpdateState update, String text, fd0 onDone, fd0 onHome, fd0 onAdvance, boolean advanceEnabled, List users, qd0 onItem, qd0 onFinish, qd0 onDelete, qd0 onBackPressed, wd0 onSwipe, fd0 onShow, fd0 onRetry, fd0 onSupport, int kind) {
        this.result = result;
        this.canSmartToggle = canSmartToggle;
        this.state = state;
        this.mode = mode;
        this.onFocus = onFocus;
        this.onPrimary = onPrimary;
        this.onEnter = onEnter;
        this.onLeave = onLeave;
        this.onCancel = onCancel;
        this.onCheck = onCheck;
        this.onLink = onLink;
        this.onTertiary = onTertiary;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.onInfo = onInfo;
        this.onHelp = onHelp;
        this.onBack = onBack;
        this.onResend = onResend;
        this.onChange = onChange;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.label = label;
        this.onHint = onHint;
        this.onAltA = onAltA;
        this.onAltB = onAltB;
        this.onAltC = onAltC;
        this.option = option;
        this.source = source;
        this.onSecondary = onSecondary;
        this.onSave = onSave;
        this.onSkip = onSkip;
        this.onStart = onStart;
        this.update = update;
        this.text = text;
        this.onDone = onDone;
        this.onHome = onHome;
        this.onAdvance = onAdvance;
        this.advanceEnabled = advanceEnabled;
        this.users = users;
        this.onItem = onItem;
        this.onFinish = onFinish;
        this.onDelete = onDelete;
        this.onBackPressed = onBackPressed;
        this.onSwipe = onSwipe;
        this.onShow = onShow;
        this.onRetry = onRetry;
        this.onSupport = onSupport;
        this.kind = kind;
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ne0 c = (ne0) composer;
        int f = ((Integer) flags).intValue();
        if (!c.O(f & 1, (f & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        Result2 current = this.result;
        if (current instanceof LoadedState) {
            c.W(1001);
            tabs(((LoadedState) current).getData(), c);
            c.p(false);
        } else if (this.state == VpnState.NO_INTERNET) {
            c.W(1002);
            VpnScreensKt.NoInternetStep(this.onRetry, this.onLeave, c, 0);
            c.p(false);
        } else if (this.state == VpnState.CAPTIVE_PORTAL) {
            c.W(1003);
            VpnScreensKt.WifiLoginRequiredScreen(this.onRetry, c, 0);
            c.p(false);
        } else if (this.state instanceof VpnStates && !(current instanceof ErrorResult)) {
            c.W(1004);
            VpnScreensKt.WhitelistStep(this.onFocus, this.onEnter, this.onRetry, c, 0);
            c.p(false);
        } else if (current instanceof DeviceBinding) {
            c.W(1008);
            final qd0 bind = this.onCheck;
            final qd0 setResult = this.onDismiss;
            VpnScreensKt.TransferStep(new TransferStepState(((DeviceBinding) current).deviceName), run(() -> bind.i(null)),
                    run(() -> setResult.i(SessionStateHolder.INSTANCE)), c, 0);
            c.p(false);
        } else if (current instanceof SessionStateHolder || current instanceof EmailStepState || current instanceof ErrorResult) {
            c.W(1005);
            onboarding(current, c);
            c.p(false);
        } else if (current instanceof EmailLinkedStepState) {
            c.W(1006);
            final EmailLinkedStepState linked = (EmailLinkedStepState) current;
            final qd0 setResult = this.onDismiss;
            final qd0 newCode = recoveryCode(linked.email, false, c);
            // Going on (the code copied or not) shows the protected step; "create a code" (true) asks for one.
            VpnScreensKt.EmailLinkedStep(linked, new qd0() {
                @Override
                public Object i(Object value) {
                    return Boolean.TRUE.equals(value) ? newCode.i(value)
                            : setResult.i(new ProtectedStepState(linked.email, new RecoveryCode(null, linked.recoveryCode != null)));
                }
            }, c, 0);
            c.p(false);
        } else if (current instanceof ProtectedStepState) {
            c.W(1009);
            // "Create a (new) code" shows it in the card; done shows the kept result again.
            VpnScreensKt.ProtectedStep((ProtectedStepState) current, recoveryCode(((ProtectedStepState) current).email, true, c), this.onTertiary, c, 0);
            c.p(false);
        } else {
            c.W(1007);
            VpnScreensKt.CreatingAccessCard(c, 0);
            c.p(false);
        }
        return Unit.INSTANCE;
    }

    /** A remembered state holder, made with initial on the first composition. */
    private static c51 remember(ne0 c, Object initial) {
        Object o = c.L();
        if (o == yu.a) {
            o = hr1.h(initial);
            c.g0(o);
        }
        return (c51) o;
    }

    /** Asks for a new recovery code for email and shows it (ConnectionScreenJobs.launchRecoveryCode). */
    private qd0 recoveryCode(final String email, final boolean protectedStep, ne0 c) {
        final MainActivity activity = (MainActivity) c.host.getContext();
        final qd0 setResult = this.onDismiss;
        return new qd0() {
            @Override
            public Object i(Object value) {
                ConnectionScreenJobsKt.launchRecoveryCode(((ComposeActivityBase) activity).lifecycleScope, activity.repository(), email, protectedStep, setResult);
                return Unit.INSTANCE;
            }
        };
    }

    private static fd0 run(final Runnable body) {
        return new fd0() {
            @Override
            public Object a() {
                body.run();
                return Unit.INSTANCE;
            }
        };
    }

    // Tabs.

    static final String[] TAB_LABELS = {"\u0413\u043b\u0430\u0432\u043d\u0430\u044f", "\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
            "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438"};
    static final String[] TAB_TAGS = {"tab_home", "tab_apps", "tab_settings"};

    private void tabs(StateData data, ne0 c) {
        final c51 tab = remember(c, Integer.valueOf(0));
        // The settings tab's open page (c9), kept here so the home tab's announcements row can open it.
        final c51 page = remember(c, null);
        int selected = ((Number) tab.getValue()).intValue();
        VpnUi.beginColumn(Backgrounds.background(Sizing.fillMaxSize, VpnScreensKt.ColorPrimaryDark, null), Gravity.START, c);
        VpnUi.beginColumn(PaddingTokens.padding(Modifiers.then(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), s -> s.weight = 1.0F),
                20.0F, 24.0F, 20.0F, 8.0F, 0), Gravity.START, c);
        VpnScreensKt.BrandHeader(c, 0);
        VpnUi.space(16.0F, c);
        switch (selected) {
            case 1:
                c.W(2002);
                appsTab(c);
                c.p(false);
                break;
            case 2:
                c.W(2003);
                settingsTab(tab, page, data, c);
                c.p(false);
                break;
            default:
                c.W(2001);
                homeTab(data, tab, page, c);
                c.p(false);
                break;
        }
        VpnUi.end(c);
        VpnUi.beginRow(UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "main_tabs"), Gravity.CENTER_VERTICAL, c);
        for (int i = 0; i < TAB_LABELS.length; i++) {
            final int index = i;
            VpnUi.textButton(TAB_LABELS[i], i == selected ? VpnScreensKt.ColorBrandAccent : VpnScreensKt.ColorGray, TAB_TAGS[i],
                    run(() -> tab.setValue(Integer.valueOf(index))), c);
        }
        VpnUi.end(c);
        VpnUi.end(c);
    }

    // Home.

    /** The status counts as running (the button stops it) from connecting to connected. */
    static boolean isActive(AccessResult status) {
        return status instanceof AccessGranted || status instanceof Ok || status instanceof ProfileEmpty
                || status instanceof ProfileError || status instanceof ProfileMode;
    }

    /** The home tab's tier line: "Tariff: " and the tier (trial, paid, VIP or ended). */
    static String tierLabel(SubscriptionStatus status) {
        switch (status) {
            case Trial:
                return "\u0422\u0430\u0440\u0438\u0444: \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434";
            case Paid:
                return "\u0422\u0430\u0440\u0438\u0444: \u043f\u043b\u0430\u0442\u043d\u0430\u044f \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430";
            case Vip:
                return "\u0422\u0430\u0440\u0438\u0444: VIP";
            default:
                return "\u0422\u0430\u0440\u0438\u0444: \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c";
        }
    }

    private void homeTab(StateData data, final c51 tab, final c51 page, ne0 c) {
        // A fallback offer (FailedState) shows below the cards, which show idle.
        AccessResult status = data.status != null && !(data.status instanceof FailedState) ? data.status : Idle.INSTANCE;
        BypassMode bypass = data.mode != null ? data.mode : BypassMode.Xray;
        boolean hasAccess = !(status instanceof DeviceStoreDenied);
        final fd0 connect = this.onFocus;
        Callback onCard = new Callback() {
            @Override
            public Object invoke() {
                connect.a();
                return Unit.INSTANCE;
            }
        };
        GuardianStatusScreen.drawGuardianStatus(status, bypass, ServerMode.Auto, 0, hasAccess, false, onCard,
                DefaultModifier.INSTANCE, false, null, null, null, null, c, 0);
        VpnUi.space(16.0F, c);
        boolean active = isActive(status) || status instanceof ProfileEnd;
        // The connection card: the status message as its semantics, the mode as its badge, and the
        // connect/disconnect button (the connect flow stops a running VPN); no button without access.
        VpnUi.beginColumn(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F).then(new SemanticsElement(new VpnStatusMessage(null, status, hasAccess, false))),
                Gravity.START, c);
        VpnScreensKt.ActionCard(active, onCard, onCard, null, null, null,
                hasAccess ? (active ? "\u041e\u0422\u041a\u041b\u042e\u0427\u0418\u0422\u042c" : "\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c") : null,
                null, null, bypass == BypassMode.OlcrtcWhitelist ? "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438" : "\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN",
                c, 0, 0);
        VpnUi.end(c);
        VpnUi.space(8.0F, c);
        if (data.notice != null && data.notice.message != null) {
            c.W(2105);
            // The notice line: why the network needs attention (no internet, a login page, a
            // restricted network), a saved app list, the connection check's advice, the free
            // trial's end (TrialStart).
            VpnUi.text(data.notice.message, VpnScreensKt.inputSecondaryColor(c), 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "status_notice"), c);
            VpnUi.space(8.0F, c);
            c.p(false);
        }
        final qd0 changeMode = this.onChange;
        if (data.status instanceof FailedState) {
            c.W(2106);
            // The fallback offer of a hanging connection (SuspendTaskStep 2, 3): its message, and the
            // connect through the white lists (the transport switched, then the connect flow, which
            // runs the restricted bootstrap, SuspendTaskStep 4, before the attempt).
            VpnUi.text(((FailedState) data.status).message, VpnScreensKt.inputSecondaryColor(c), 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "whitelist_offer"), c);
            VpnUi.button("\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438", true, VpnScreensKt.ColorBrandAccent, "whitelist_offer_connect",
                    run(() -> {
                        changeMode.i(BypassMode.OlcrtcWhitelist);
                        connect.a();
                    }), c);
            VpnUi.space(8.0F, c);
            c.p(false);
        }
        final BypassMode other = bypass == BypassMode.OlcrtcWhitelist ? BypassMode.Xray : BypassMode.OlcrtcWhitelist;
        VpnUi.settingsRow(
                bypass == BypassMode.OlcrtcWhitelist ? "\u0420\u0435\u0436\u0438\u043c: \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438"
                        : "\u0420\u0435\u0436\u0438\u043c: \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN",
                bypass == BypassMode.OlcrtcWhitelist ? "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043d\u0430 \u043e\u0431\u044b\u0447\u043d\u044b\u0439 VPN"
                        : "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043d\u0430 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438",
                run(() -> changeMode.i(other)), null, 0L, "transport_mode_switch", false, c, 0, 0x58);
        if (data.subscription != null) {
            c.W(2104);
            // The subscription's tier, as SubscriptionUtils.getStatus decides it on the server's clock.
            VpnUi.space(8.0F, c);
            VpnUi.text(tierLabel(SubscriptionUtils.getStatus(data.subscription, null)), VpnScreensKt.inputSecondaryColor(c), 14, true,
                    UiUtils.testTag(DefaultModifier.INSTANCE, "subscription_tier"), c);
            c.p(false);
        }
        if (status instanceof DeviceStoreDenied || this.source == Source.None) {
            c.W(2101);
            VpnUi.space(8.0F, c);
            // No access or no page to subscribe on: retry (expired access only), choose a plan, or
            // sign in / restore.
            new ScreenContent(status instanceof DeviceStoreDenied ? this.onRetry : null, this.onSupport, this.onPrimary, 1).f(null, c, 0);
            c.p(false);
        } else {
            c.W(2102);
            boolean opening = this.option instanceof ProgressRunning;
            VpnUi.settingsRow("\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430",
                    opening ? "\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u0435\u043c\u2026" : "\u0422\u0430\u0440\u0438\u0444 \u0438 \u043e\u043f\u043b\u0430\u0442\u0430",
                    this.onAltC, null, 0L, "open_subscription", false, c, 0, 0x58);
            c.p(false);
        }
        int notices = this.users != null ? this.users.size() : 0;
        if (notices > 0) {
            c.W(2103);
            VpnUi.settingsRow("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f", "\u0412\u0430\u0436\u043d\u043e\u0435 \u043e \u0440\u0430\u0431\u043e\u0442\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u0430",
                    run(() -> {
                        page.setValue(c9.ANNOUNCEMENT_CENTER);
                        tab.setValue(Integer.valueOf(2));
                    }), String.valueOf(notices), 0L, "open_announcement_center", false, c, 0, 0x50);
            c.p(false);
        }
    }

    // Apps (split tunnel).

    /** One launcher app: its package and label. */
    static final class AppItem {
        final String packageName;
        final String label;

        AppItem(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }
    }

    /** The phone's launcher apps other than this one, by label. */
    static List<AppItem> launcherApps(Context context) {
        ArrayList<AppItem> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo != null ? info.activityInfo.packageName : null;
            if (pkg == null || pkg.equals(context.getPackageName()) || !seen.add(pkg)) {
                continue;
            }
            CharSequence label = info.loadLabel(pm);
            items.add(new AppItem(pkg, label != null ? label.toString() : pkg));
        }
        Collections.sort(items, (a, b) -> a.label.toLowerCase(Locale.ROOT).compareTo(b.label.toLowerCase(Locale.ROOT)));
        return items;
    }

    /**
     * The stored choice: null for the whole phone, else the selected packages that are still
     * installed (the VPN refuses to connect with an app that is gone, which the list can't show).
     */
    static Set<String> storedSelection(Context context) {
        PreferenceStore store = new PreferenceStore(context);
        String mode = store.getString("app_traffic_mode");
        String raw = store.getString("selected_app_packages");
        TreeSet<String> packages = new TreeSet<>();
        for (String part : (raw == null ? "" : raw).split("[,;\\s]+")) {
            if (!part.isEmpty()) {
                try {
                    context.getPackageManager().getApplicationInfo(part, 0);
                    packages.add(part);
                } catch (PackageManager.NameNotFoundException uninstalled) {
                }
            }
        }
        return "all".equals(mode) || packages.isEmpty() && !"selected".equals(mode) ? null : packages;
    }

    private void appsTab(ne0 c) {
        NodeLayout host = (NodeLayout) c.node(NodeLayout::new);
        host.setPolicy(Columns.measurePolicy(Arrangements.START, new HorizontalAlign(Gravity.START), c, 0));
        Modifiers.apply(host, UiUtils.testTag(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), "split_tunnel_open"));
        Context context = host.getContext();
        Object apps = c.L();
        if (apps == yu.a) {
            apps = launcherApps(context);
            c.g0(apps);
        }
        Object stored = c.L();
        if (stored == yu.a) {
            Set<String> selection = storedSelection(context);
            stored = new Object[] {hr1.h(Boolean.valueOf(selection == null)), hr1.h(selection == null ? new TreeSet<String>() : selection)};
            c.g0(stored);
        }
        final c51 wholePhone = (c51) ((Object[]) stored)[0];
        final c51 selected = (c51) ((Object[]) stored)[1];
        final String picked = this.label;
        final qd0 saveApps = this.onClose;
        final fd0 clearPicked = this.onHint;
        z42.g(new ud0() {
            @Override
            public Object h(Object scope, Object continuation) {
                // An app picked in the system app picker (MainScreen #37) joins the selection, which
                // is saved; then the activity lets go of it (#38).
                if (picked != null) {
                    @SuppressWarnings("unchecked")
                    TreeSet<String> next = new TreeSet<>((Set<String>) selected.getValue());
                    next.add(picked);
                    wholePhone.setValue(Boolean.FALSE);
                    selected.setValue(next);
                    saveApps.i(Collections.unmodifiableSet(next));
                    clearPicked.a();
                }
                return Unit.INSTANCE;
            }
        }, c, picked);
        boolean all = VpnUi.readBoolState(wholePhone);
        VpnUi.text("\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0447\u0435\u0440\u0435\u0437 VPN", VpnScreensKt.inputTextColor(c), 20, true, c);
        VpnUi.space(8.0F, c);
        VpnUi.settingsRow("\u0412\u0435\u0441\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d",
                all ? "\u0412\u0435\u0441\u044c \u0442\u0440\u0430\u0444\u0438\u043a \u0438\u0434\u0451\u0442 \u0447\u0435\u0440\u0435\u0437 VPN"
                        : "\u0422\u043e\u043b\u044c\u043a\u043e \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                run(() -> wholePhone.setValue(Boolean.valueOf(!VpnUi.readBoolState(wholePhone)))), all ? "\u2713" : "\u25cb", 0L,
                "split_tunnel_all", false, c, 0, 0x50);
        @SuppressWarnings("unchecked")
        List<AppItem> items = (List<AppItem>) apps;
        @SuppressWarnings("unchecked")
        final Set<String> chosen = (Set<String>) selected.getValue();
        if (!all) {
            c.W(3001);
            if (items.isEmpty()) {
                VpnUi.text("\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d", VpnUi.colorSuccessGreen, 14, false, c);
            }
            for (AppItem item : items) {
                final String pkg = item.packageName;
                boolean on = chosen.contains(pkg);
                VpnUi.settingsRow(item.label, pkg, run(() -> {
                    TreeSet<String> next = new TreeSet<>(chosen);
                    if (!next.remove(pkg)) {
                        next.add(pkg);
                    }
                    selected.setValue(next);
                }), on ? "\u2713" : "\u25cb", 0L, "split_tunnel_app_" + pkg, false, c, 0, 0x50);
            }
            c.p(false);
        }
        VpnUi.space(8.0F, c);
        VpnUi.text("\u041d\u0435 \u043d\u0430\u0448\u043b\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435?", VpnScreensKt.inputSecondaryColor(c), 13, false, c);
        VpnUi.textButton("\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439", 0L, "split_tunnel_system_picker", this.onAltA, c);
        VpnUi.space(8.0F, c);
        final qd0 save = this.onClose;
        VpnUi.button("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c", true, VpnScreensKt.ColorBrandAccent, "split_tunnel_save",
                run(() -> {
                    // Nothing ticked is stored as the whole phone, and shown so.
                    if (chosen.isEmpty()) {
                        wholePhone.setValue(Boolean.TRUE);
                    }
                    save.i(VpnUi.readBoolState(wholePhone) ? Collections.emptySet() : Collections.unmodifiableSet(new TreeSet<>(chosen)));
                }), c);
        c.endGroup(true);
    }

    // Settings.

    private void settingsTab(final c51 tab, final c51 page, StateData data, ne0 c) {
        Object open = page.getValue();
        if (open != null) {
            c.W(4101);
            settingsPage((String) open, page, data, c);
            c.p(false);
            return;
        }
        c.W(4102);
        VpnUi.text("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", VpnScreensKt.inputTextColor(c), 20, true, c);
        VpnUi.space(8.0F, c);
        VpnUi.settingsRow("\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0447\u0435\u0440\u0435\u0437 VPN",
                "\u0412\u044b\u0431\u0440\u0430\u0442\u044c, \u043a\u0430\u043a\u0438\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0438\u0434\u0443\u0442 \u0447\u0435\u0440\u0435\u0437 VPN",
                run(() -> tab.setValue(Integer.valueOf(1))), null, 0L, "settings_split_tunnel", false, c, 0, 0x58);
        VpnUi.settingsRow("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f",
                "\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                this.onHome, null, 0L, "open_notification_settings", false, c, 0, 0x58);
        if (this.advanceEnabled) {
            c.W(4001);
            VpnUi.settingsRow("\u0420\u0430\u0431\u043e\u0442\u0430 \u0432 \u0444\u043e\u043d\u0435",
                    "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c VPN \u0440\u0430\u0431\u043e\u0442\u0430\u0442\u044c \u043f\u0440\u0438 \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d\u043d\u043e\u043c \u044d\u043a\u0440\u0430\u043d\u0435",
                    this.onAdvance, null, 0L, "open_background_settings", false, c, 0, 0x58);
            c.p(false);
        }
        BypassMode bypass = data.mode != null ? data.mode : BypassMode.Xray;
        final qd0 changeMode = this.onChange;
        final BypassMode other = bypass == BypassMode.OlcrtcWhitelist ? BypassMode.Xray : BypassMode.OlcrtcWhitelist;
        final ud0 support = this.onSave;
        // The support code (the account's device), shown with a copy button and sent with the support rows.
        PreferenceStore store = new PreferenceStore(c.host.getContext());
        final String supportCode = SupportLinks.codeFor(store.getString("active_device_id"));
        // The account's confirmed e-mail (AccessRepository keeps it from the account's answer) protects the access.
        final String email = store.getString("account_email");
        // The settings list (a LazyColumn): SettingsSectionContent adds its items in their order.
        jx list = new jx();
        new SettingsSectionContent(supportCode, true, bypass == BypassMode.OlcrtcWhitelist, callback(run(() -> changeMode.i(other))),
                new Limits(email != null, email), callback(this.onSecondary), (RecoveryStep) c.j(ov.e), support, SUPPORT_LINK,
                (MutableState) remember(c, Boolean.FALSE), this.users != null ? this.users : Collections.emptyList(), (MutableState) page,
                this.onSkip, WEBSITE_URL, this.update, this.text, callback(this.onDone),
                callback(run(() -> support.h(SUPPORT_LINK, supportCode))), callback(this.onShow)).invoke(list);
        list.a(null, c, 0);
        VpnUi.settingsRow("\u0422\u0430\u0440\u0438\u0444\u044b", "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0442\u0430\u0440\u0438\u0444", this.onSupport, null, 0L, "open_plans", false, c, 0, 0x58);
        // The offline activation screen, started from the composition's context (LocalContext).
        final Context context = c.host.getContext();
        VpnUi.settingsRow("\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0431\u0435\u0437 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430",
                "\u0417\u0430\u043f\u0440\u043e\u0441 \u0438 \u043f\u0430\u043a\u0435\u0442 \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u0438 \u0444\u0430\u0439\u043b\u043e\u043c",
                run(() -> context.startActivity(new Intent(context, OfflineActivationActivity.class))), null, 0L, "open_offline_activation", false, c, 0, 0x58);
        VpnUi.space(8.0F, c);
        VpnUi.text("\u0412\u0435\u0440\u0441\u0438\u044f " + (this.text != null ? this.text : ""), VpnScreensKt.inputSecondaryColor(c), 12, false,
                UiUtils.testTag(DefaultModifier.INSTANCE, "app_version"), c);
        c.p(false);
    }

    /** The desk's page link that the support rows open (with the support code when there is one). */
    static final String SUPPORT_LINK = "https://t.me/example_desk";
    /** The service's website (the settings' website row). */
    static final String WEBSITE_URL = "https://vpn-service.example/";

    private static Callback callback(final fd0 body) {
        return new Callback() {
            @Override
            public Object invoke() {
                return body != null ? body.a() : Unit.INSTANCE;
            }
        };
    }

    /**
     * A page of the settings tab, named by the tab's page state (c9): a back row clearing the state,
     * then the page: the announcements (each opened or dismissed by its own row), the connection
     * check (its button runs the check, ActionBlock kind 0; then each route's latency and the advice
     * on the notice line), or the privacy page's heading and note.
     */
    private void settingsPage(String name, final c51 page, StateData data, ne0 c) {
        VpnUi.textButton("\u2190 \u041d\u0430\u0437\u0430\u0434", VpnScreensKt.ColorBrandAccent, "settings_page_back", run(() -> page.setValue(null)), c);
        VpnUi.space(8.0F, c);
        if (c9.ANNOUNCEMENT_CENTER.equals(name)) {
            c.W(4201);
            VpnUi.text("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f", VpnScreensKt.inputTextColor(c), 20, true, c);
            List notices = this.users != null ? this.users : Collections.emptyList();
            if (notices.isEmpty()) {
                VpnUi.text("\u041d\u043e\u0432\u044b\u0445 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0439 \u043d\u0435\u0442", VpnScreensKt.inputSecondaryColor(c), 14, false, c);
            }
            final qd0 dismiss = this.onItem;
            final qd0 openNotice = this.onFinish;
            final qd0 shown = this.onDelete;
            for (Object item : notices) {
                if (!(item instanceof Announcement)) {
                    continue;
                }
                final Announcement notice = (Announcement) item;
                c.W(notice.id.hashCode());
                // Shown in the list: marked seen once (an effect keyed on the announcement).
                z42.g(new ud0() {
                    @Override
                    public Object h(Object scope, Object continuation) {
                        shown.i(notice);
                        return Unit.INSTANCE;
                    }
                }, c, notice.id);
                VpnUi.settingsRow(notice.title, notice.body, run(() -> openNotice.i(notice)), notice.actionLabel, 0L, "home_inbox_" + notice.id, false, c, 0, 0x50);
                VpnUi.textButton("\u0421\u043a\u0440\u044b\u0442\u044c", VpnScreensKt.ColorGray, "home_inbox_dismiss_" + notice.id, run(() -> dismiss.i(notice)), c);
                c.p(false);
            }
            c.p(false);
        } else if (c9.CONNECTION_CHECK.equals(name)) {
            c.W(4202);
            VpnUi.text("\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u044f", VpnScreensKt.inputTextColor(c), 20, true, c);
            VpnUi.text("\u0421\u0440\u0430\u0432\u043d\u0438\u0442\u044c \u043e\u0442\u043a\u043b\u0438\u043a \u043e\u0431\u044b\u0447\u043d\u043e\u0433\u043e VPN \u0438 \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432", VpnScreensKt.inputSecondaryColor(c), 14, false, c);
            ProxyStatus latency = data.proxyStatus != null ? data.proxyStatus : ProxyStatus.NONE;
            boolean measuring = data.notice != null && data.notice.active;
            VpnUi.space(8.0F, c);
            VpnUi.settingsRow("\u041e\u0431\u044b\u0447\u043d\u044b\u0439 VPN", latencyText(latency.xray), null, null, 0L, "latency_xray", false, c, 0, 0x5c);
            VpnUi.settingsRow("\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438", latencyText(latency.whitelist), null, null, 0L, "latency_whitelist", false, c, 0, 0x5c);
            // The notice line is shared: the apps tab's "saved" is no advice.
            if (!measuring && data.notice != null && data.notice.message != null && !OptionAction.SAVED.equals(data.notice.message)) {
                c.W(4204);
                VpnUi.text(data.notice.message, VpnScreensKt.inputTextColor(c), 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "connectivity_advice"), c);
                c.p(false);
            }
            VpnUi.space(8.0F, c);
            VpnUi.button(measuring ? "\u0418\u0437\u043c\u0435\u0440\u044f\u0435\u043c\u2026" : "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c",
                    !measuring, VpnScreensKt.ColorBrandAccent, "connectivity_check", this.onAltB, c);
            c.p(false);
        } else {
            c.W(4203);
            VpnUi.text("\u041a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0438 \u0434\u0430\u043d\u043d\u044b\u0435", VpnScreensKt.inputTextColor(c), 20, true, c);
            VpnUi.text("\u041f\u043e\u043b\u0438\u0442\u0438\u043a\u0430, \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u043c\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0438 \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430", VpnScreensKt.inputSecondaryColor(c), 14, false, c);
            accountDeletion(c);
            c.p(false);
        }
    }

    /**
     * The privacy page's account deletion: the first button (label SettingsLambda kind 1) asks the
     * backend to open one (AccountDeletion.start, ConnectionTaskLambda kind 8); then the code the
     * backend e-mailed, when it sent one, and "delete forever" (kind 2; AccountDeletion.confirm,
     * CoroutineTask case 3), whose success signs out as the sign-out row does. A refusal shows its
     * message under the buttons.
     */
    private void accountDeletion(ne0 c) {
        final c51 started = remember(c, null);
        final c51 error = remember(c, null);
        final c51 busy = remember(c, Boolean.FALSE);
        final c51 code = remember(c, "");
        final MainActivity activity = (MainActivity) c.host.getContext();
        final kotlinx.coroutines.CoroutineScope scope = ((ComposeActivityBase) activity).lifecycleScope;
        final u21 wide = Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F);
        VpnUi.space(16.0F, c);
        if (started.getValue() == null) {
            c.W(4301);
            h5.a(run(() -> AccountDeletion.start(scope, activity.repository(), started, error, busy)),
                    UiUtils.testTag(wide, "account_delete_start"), !VpnUi.readBoolState(busy), null, null, null, null, null, new SettingsLambda(busy, 1), c, 0, 0);
            c.p(false);
        } else {
            c.W(4302);
            final DeletionRequest request = (DeletionRequest) started.getValue();
            if (request.codeSent) {
                InputFields.outlined((String) code.getValue(), new qd0() {
                    @Override
                    public Object i(Object value) {
                        code.setValue(value);
                        return Unit.INSTANCE;
                    }
                }, "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430", true, 6, VpnScreensKt.inputColors(c), UiUtils.testTag(wide, "account_delete_code"), c);
            }
            final fd0 signOut = this.onShow;
            h5.a(run(() -> AccountDeletion.confirm(scope, activity.repository(), request, () -> signOut.a(), code, error, busy)),
                    UiUtils.testTag(wide, "account_delete_confirm"), !VpnUi.readBoolState(busy), null, null, null, null, null, new SettingsLambda(busy, 2), c, 0, 0);
            c.p(false);
        }
        if (error.getValue() != null) {
            c.W(4303);
            VpnUi.text((String) error.getValue(), VpnScreensKt.ColorRed, 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "account_delete_error"), c);
            c.p(false);
        }
    }

    /** What a route's latency line says: the milliseconds (with the note), else the note or why there are none. */
    static String latencyText(LatencyInfo info) {
        if (info == null) {
            return "\u2014";
        }
        if (info.running) {
            return "\u0418\u0437\u043c\u0435\u0440\u044f\u0435\u043c\u2026";
        }
        if (info.millis != null) {
            return info.millis + " \u043c\u0441" + (info.note != null ? " \u00b7 " + info.note : "");
        }
        if (info.note != null) {
            return info.note;
        }
        return info.level == LatencyLevel.Unavailable ? "\u041d\u0435\u0442 \u043e\u0442\u0432\u0435\u0442\u0430" : "\u2014";
    }

    // Onboarding.

    /**
     * The onboarding steps before a session exists, held here: "start" (free trial, or bring back
     * an account), an EmailStepState, a CodeStepState or a RecoveryStepState. Opened on an e-mail
     * step (result, kept as the entry: bring back an account, protect this one), they start there
     * and leaving them shows the kept result again (onTertiary). An error (result) shows the message
     * screen, or on the code step the message under it, so that the code can be typed again.
     */
    private void onboarding(Result2 result, ne0 c) {
        final c51 entry = remember(c, result);
        final c51 step = remember(c, result instanceof EmailStepState ? result : "start");
        Object current = step.getValue();
        final fd0 toStart = entry.getValue() instanceof EmailStepState ? this.onTertiary : run(() -> step.setValue("start"));
        if (result instanceof ErrorResult && !(current instanceof CodeStepState)) {
            c.W(5006);
            String message = ((ErrorResult) result).message;
            VpnScreensKt.MessageScreen(message != null ? message : "", this.onRetry, this.onLink, c, 0);
            c.p(false);
        } else if (current instanceof EmailStepState) {
            c.W(5002);
            final EmailStepState email = (EmailStepState) current;
            final ud0 send = this.onSubmit;
            VpnScreensKt.EmailStep(email, new qd0() {
                @Override
                public Object i(Object value) {
                    send.h(value, email.mode);
                    step.setValue(new CodeStepState((String) value, String.valueOf(System.currentTimeMillis()), 60, email.mode));
                    return Unit.INSTANCE;
                }
            }, toStart, run(() -> step.setValue(new RecoveryStepState(email.email))), toStart, c, 0);
            c.p(false);
        } else if (current instanceof CodeStepState) {
            c.W(5003);
            final CodeStepState code = (CodeStepState) current;
            final ud0 send = this.onSubmit;
            VpnScreensKt.CodeStep(code, this.onAction, new qd0() {
                @Override
                public Object i(Object value) {
                    send.h(value, code.mode);
                    step.setValue(new CodeStepState(code.email, String.valueOf(System.currentTimeMillis()), 60, code.mode));
                    return Unit.INSTANCE;
                }
            }, toStart, run(() -> step.setValue(new EmailStepState(code.email, code.mode))), c, 0);
            if (result instanceof ErrorResult) {
                c.W(5005);
                VpnUi.text(((ErrorResult) result).message, VpnScreensKt.ColorRed, 14, false, UiUtils.testTag(DefaultModifier.INSTANCE, "code_error"), c);
                c.p(false);
            }
            c.p(false);
        } else if (current instanceof RecoveryStepState) {
            c.W(5004);
            final ud0 redeem = this.onSubmit;
            VpnScreensKt.RecoveryCodeStep((RecoveryStepState) current, new ud0() {
                @Override
                public Object h(Object emailValue, Object codeValue) {
                    redeem.h(codeValue, null);
                    return Unit.INSTANCE;
                }
            }, toStart, c, 0);
            c.p(false);
        } else {
            c.W(5001);
            final qd0 launch = this.onCancel;
            VpnScreensKt.FreeTrialStep(run(() -> launch.i(Boolean.TRUE)),
                    run(() -> step.setValue(new EmailStepState("", EmailFlowMode.RestoreExisting))), false, c, 0);
            c.p(false);
        }
    }
}
