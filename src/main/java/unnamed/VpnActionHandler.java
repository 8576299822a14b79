/*
 * Dispatches a two-argument callback by caseIndex onto methods of a MainActivity receiver. Case 2
 * asks for VPN consent and runs a PendingVpnStart at once when none is needed. Case 3 gates the
 * VPN start behind a stored disclosure acceptance. Any index not listed opens support for a code.
 */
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
 * One lambda class serving the screen's callbacks, chosen by caseIndex: VPN consent for the
 * whitelist onboarding (2), VPN start behind the disclosure (3) and opening support (4). The focus
 * change (0) and prefetch (1) that R8 merged in are in VpnActionHandlerLibraryParts.
 */
public final class VpnActionHandler extends fe0 implements ud0 {
    /**
     * Selects the branch in invoke and is fixed at construction.
     */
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
            case 1:
                // Kinds 0 and 1 (focus change, prefetch) are in VpnActionHandlerLibraryParts.
                throw new IllegalStateException("VpnActionHandler kind " + i);
            case 2:
                fd0 valueProvider = (fd0) first;
                qd0 function12 = (qd0) second;
                valueProvider.getClass();
                function12.getClass();
                MainActivity mainActivity = (MainActivity) target;
                List list = MainActivity.browserPackages;
                mainActivity.getClass();
                PendingVpnStart callback =
                        new PendingVpnStart(
                                mainActivity, function12, valueProvider, 1);
                // VpnService.prepare returns null when the app already holds VPN consent, so the
                // start runs at once. Otherwise the callback and a ResultForwarder are stored on
                // the activity before the system consent intent is launched.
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
                fd0 valueProvider2 = (fd0) first;
                qd0 function13 = (qd0) second;
                valueProvider2.getClass();
                function13.getClass();
                MainActivity mainActivity2 = (MainActivity) target;
                List list2 = MainActivity.browserPackages;
                // The flag defaults to false. Until it is stored as true, every start posts a
                // DisclosureRequest to backgroundWarningState instead of starting.
                boolean accepted = mainActivity2.getPrefs().getBoolean("vpn_disclosure_accepted", false);
                if (!accepted) {
                    PendingVpnStart pendingAction =
                            new PendingVpnStart(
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
                // The web link is built from the given link and code, with a fallback to a
                // built-in default link when that gives null.
                String webUrl = SupportLinks.buildSupportUrl(link, code);
                if (webUrl == null) {
                    webUrl = SupportLinks.buildSupportUrl("https://t.me/example_desk", code);
                }
                // The code is trimmed and upper-cased, so " ab12 " is checked as "AB12". A code
                // that fails SupportLinks.codePattern gets no app link, which leads to the toast
                // below.
                String normalizedCode = StringUtils.trim(code).toString().toUpperCase(Locale.ROOT);
                String appUrl;
                if (!SupportLinks.codePattern.matches(normalizedCode)) {
                    appUrl = null;
                } else {
                    appUrl = "tg://resolve?domain=example_desk&start=support_".concat(normalizedCode);
                }
                if (webUrl != null && appUrl != null) {
                    // Targets are tried in order: the app link pinned to each package in
                    // SupportLinks.telegramPackages, then the app link for any handler, then the
                    // web link. With two packages that makes four attempts.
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
                                // The first startActivity that does not throw ends the search. A
                                // throw, such as when no activity handles the intent, moves on to
                                // the next target.
                                mainActivity3.startActivity(intent2);
                                return unit;
                            } catch (Throwable th) {
                                // Fall through to the next target.
                            }
                        }
                    }
                    // Reached when every target failed; the duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(mainActivity3, "Не удалось открыть поддержку. Скопируйте код и попробуйте позже.", 1).show();
                    return unit;
                }
                // Shown when the web link or the app link could not be built.
                Toast.makeText(mainActivity3, "Не удалось открыть поддержку. Скопируйте код и попробуйте позже.", 1).show();
                return unit;
        }
    }
}
