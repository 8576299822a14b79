package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * One lambda class serving five callbacks, chosen by caseIndex: focus change, prefetch, VPN start
 * with permission, VPN start behind disclosure, and opening support.
 */
public final class VpnActionHandler extends fe0 implements ud0 {
    public final int caseIndex;

    public VpnActionHandler(
            int arity,
            Object receiver,
            Class ownerClass,
            String name,
            String signature,
            int flags,
            int extraFlags,
            int caseIndex) {
        super(arity, receiver, ownerClass, name, signature, flags, extraFlags);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.caseIndex;
        Unit unit = ag2.instance;
        Object target = this.receiver;
        switch (i) {
            case 0:
                FocusStatus oldStatus = (FocusStatus) first;
                FocusStatus newStatus = (FocusStatus) second;
                FocusTrackingNode node = (FocusTrackingNode) target;
                // A detached node or unchanged focus produces no callback, pin change or
                // interaction.
                if (node.attached) {
                    boolean focused = newStatus.isFocused();
                    if (focused != (oldStatus.isFocused())) {
                        qd0 function1 = node.onFocusChange;
                        if (function1 != null) {
                            function1.invoke(Boolean.valueOf(focused));
                        }
                        SizeLimit sizeLimit = FocusDefaults.boundsKey;
                        if (focused) {
                            // On focus gain, the pin token captured through observeReads is held
                            // and kept in node.pinToken so that focus loss can release it.
                            de2.launch(node.coroutineScope(), null, null, new SuspendDispatcher(node, null, 2), 3);
                            CoroutineOwner owner2 = new CoroutineOwner();
                            Interpolation.observeReads(node, new ResultHandler(14, owner2, node));
                            PinToken pinToken = (PinToken) owner2.value;
                            if (pinToken != null) {
                                pinToken.hold();
                            }
                            node.pinToken = pinToken;
                            LayoutCoordinates2 layoutCoordinates2 = node.coordinates;
                            // The bounds notification needs the coordinates' node attached as
                            // well.
                            if (layoutCoordinates2 != null && layoutCoordinates2.node().attached) {
                                if (node.attached) {
                                    ls1.notifyObservers(node, sizeLimit);
                                }
                            }
                        } else {
                            PinToken pinToken = node.pinToken;
                            if (pinToken != null) {
                                pinToken.release();
                            }
                            node.pinToken = null;
                            if (node.attached) {
                                ls1.notifyObservers(node, sizeLimit);
                            }
                        }
                        SemanticsUpdater.invalidate(node);
                        f41 interactionSource = node.interactionSource;
                        if (interactionSource != null) {
                            AnnouncementNotifier focusInteraction = node.focusInteraction;
                            // Any pending focus interaction is cancelled before a new one is
                            // emitted, so focusInteraction holds at most one.
                            if (focused) {
                                if (focusInteraction != null) {
                                    node.emitInteraction(interactionSource, new AnnouncementCancel(focusInteraction));
                                    node.focusInteraction = null;
                                }
                                AnnouncementNotifier accessibilityNotifier = new AnnouncementNotifier();
                                node.emitInteraction(interactionSource, accessibilityNotifier);
                                node.focusInteraction = accessibilityNotifier;
                            } else {
                                if (focusInteraction != null) {
                                    node.emitInteraction(interactionSource, new AnnouncementCancel(focusInteraction));
                                    node.focusInteraction = null;
                                }
                            }
                        }
                    }
                }
                return unit;
            case 1:
                IndexedCache cache = (IndexedCache) first;
                int index = ((Number) second).intValue();
                cache.getClass();
                PrefetchState prefetchState = (PrefetchState) target;
                prefetchState.getClass();
                if (!cache.isCached(index)) {
                    cache.entryAt(index).prepare();
                }
                // Cleared whether or not the entry needed preparing.
                prefetchState.scheduled = false;
                return false;
            case 2:
                ValueProvider valueProvider = (ValueProvider) first;
                qd0 function12 = (qd0) second;
                valueProvider.getClass();
                function12.getClass();
                MainActivity mainActivity = (MainActivity) target;
                List list = MainActivity.browserPackages;
                mainActivity.getClass();
                PendingVpnAction callback =
                        new PendingVpnAction(
                                mainActivity, function12, valueProvider, 1);
                // VpnService.prepare returns null when consent is already granted, so the action
                // runs at once. Otherwise the callback and logger are stored on the activity while
                // the system consent screen is launched.
                Intent intent = VpnService.prepare(mainActivity);
                if (intent == null) {
                    callback.run();
                } else {
                    mainActivity.pendingPermissionCallback = callback;
                    mainActivity.pendingLogger =
                            new ResultForwarder(function12, 1);
                    mainActivity.vpnPermissionLauncher.launch(intent);
                }
                return unit;
            case 3:
                ValueProvider valueProvider2 = (ValueProvider) first;
                qd0 function13 = (qd0) second;
                valueProvider2.getClass();
                function13.getClass();
                MainActivity mainActivity2 = (MainActivity) target;
                List list2 = MainActivity.browserPackages;
                // The preference defaults to false, so the start waits behind a disclosure request
                // until acceptance has been stored.
                boolean accepted = mainActivity2.getPrefs().getBoolean("vpn_disclosure_accepted", false);
                if (!accepted) {
                    PendingVpnAction pendingAction =
                            new PendingVpnAction(
                                    mainActivity2,
                                    valueProvider2,
                                    function13);
                    DisclosureRequest disclosureRequest = new DisclosureRequest(pendingAction, function13);
                    mainActivity2.backgroundWarningState.setValue(disclosureRequest);
                } else {
                    mainActivity2.requestVpnStart(valueProvider2, function13);
                }
                return unit;
            default:
                String link = (String) first;
                String code = (String) second;
                code.getClass();
                MainActivity mainActivity3 = (MainActivity) target;
                List list3 = MainActivity.browserPackages;
                mainActivity3.getClass();
                String webUrl = SupportLinks.buildSupportUrl(link, code);
                if (webUrl == null) {
                    // When the given link yields no URL, a fixed fallback base is used with the
                    // same code.
                    webUrl = SupportLinks.buildSupportUrl("https://t.me/example_desk", code);
                }
                String normalizedCode = StringUtils.trim(code).toString().toUpperCase(Locale.ROOT);
                String appUrl;
                // The app link is built only for codes matching codePattern after trimming and
                // upper-casing; for example " ab12 " becomes "AB12".
                if (!SupportLinks.codePattern.matches(normalizedCode)) {
                    appUrl = null;
                } else {
                    appUrl = "tg://resolve?domain=example_desk&start=support_".concat(normalizedCode);
                }
                // Both links are required; otherwise only the toast is shown.
                if (webUrl != null && appUrl != null) {
                    // Targets are tried in order: the app link per known package, then the app
                    // link with any handler, then the web link. The first startActivity that does
                    // not throw ends the loop.
                    List targets = rr.newList();
                    Iterator it = SupportLinks.telegramPackages.iterator();
                    while (it.hasNext()) {
                        targets.add(new OpenTarget(appUrl, (String) it.next()));
                    }
                    targets.add(new OpenTarget(appUrl, null));
                    targets.add(new OpenTarget(webUrl, null));
                    List builtTargets = rr.build(targets);
                    if (builtTargets == null || !builtTargets.isEmpty()) {
                        Iterator it2 = builtTargets.iterator();
                        while (it2.hasNext()) {
                            OpenTarget openTarget = (OpenTarget) it2.next();
                            openTarget.getClass();
                            try {
                                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(openTarget.url));
                                String packageName = openTarget.packageName;
                                if (packageName != null) {
                                    intent2.setPackage(packageName);
                                }
                                mainActivity3.startActivity(intent2);
                                return unit;
                            } catch (Throwable th) {
                                // Fall through to the next target.
                            }
                        }
                    }
                    // Reached when every target threw.
                    Toast.makeText(mainActivity3, "Не удалось открыть поддержку. Скопируйте код и попробуйте позже.", 1).show();
                    return unit;
                }
                Toast.makeText(mainActivity3, "Не удалось открыть поддержку. Скопируйте код и попробуйте позже.", 1).show();
                return unit;
        }
    }
}
