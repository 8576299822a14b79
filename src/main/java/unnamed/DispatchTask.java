/*
 * Runs one of many small UI and service actions, chosen by a fixed case number, on an object of
 * the main activity, the VPN service, an offline-activation screen or an announcement notifier.
 * The constructor stores the case number next to the bound receiver and the values passed to the
 * superclass. invoke then casts the receiver to the type its case expects and acts on it. Action
 * cases return Unit, and lookup cases return a string, a cleanup object or null. Several cases run
 * a risky call inside a try, so an exception becomes a FailureResult and leads to a fallback path
 * instead of escaping.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.Toast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.offlineactivation.OfflineActivationActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchTask extends fe0 implements Callback {

    /**
     * Chooses the branch that invoke runs. The field is final, so one instance always performs the
     * same action.
     */
    public final int caseIndex;

    /**
     * The receiver must have the type that the chosen case casts to, or invoke throws a
     * ClassCastException when that case runs.
     */
    public DispatchTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.caseIndex = caseIndex;
    }

    // Runs the action selected by caseIndex against the bound receiver.
    @Override
    public final Object invoke() {
        // Stays null for a lookup case whose steps fail, and that null is what the case returns.
        Object result = null;
        // An index with no case here throws (the other kinds are in DispatchTaskLibraryParts). Cases
        // that build a value return null when a step fails.
        switch (this.caseIndex) {
            case 4:
            {
                MainActivity activity = (MainActivity) this.receiver;
                Object parsed;
                try {
                    // Parsing runs inside a try, so a malformed address gives a FailureResult,
                    // which the next line turns into null and so into the failure message.
                    parsed = new URI("https://vpn-service.example/#pricing");
                } catch (Throwable e) {
                    parsed = new FailureResult(e);
                }
                URI uri = (URI) (parsed instanceof FailureResult ? null : parsed);
                if (uri != null) {
                    String scheme = uri.getScheme();
                    String lowerScheme;
                    if (scheme != null) {
                        // The root locale keeps case folding independent of the device language,
                        // so the scheme comparison does not depend on locale-specific rules.
                        lowerScheme = scheme.toLowerCase(Locale.ROOT);
                    } else {
                        lowerScheme = null;
                    }
                    if (LangUtils.areEqual(lowerScheme, "https")) {
                        String host = uri.getHost();
                        String lowerHost = null;
                        if (host != null) {
                            lowerHost = host.toLowerCase(Locale.ROOT);
                        }
                        // The page opens only if every part matches: no user info, the port unset
                        // (-1) or 443, the path exactly "/", no query and the expected fragment.
                        // For example, port 8443 or an added query falls through to the message.
                        if (LangUtils.areEqual(lowerHost, "vpn-service.example") && uri.getUserInfo() == null
                                && CollectionHelpers.listOf(new Integer[]{-1, 443}).contains(uri.getPort())
                                && LangUtils.areEqual(uri.getRawPath(), "/") && uri.getRawQuery() == null
                                && LangUtils.areEqual(uri.getRawFragment(), "pricing")) {
                            activity.openUrl("https://vpn-service.example/#pricing");
                        } else {
                            // Each failed check shows the same long toast (duration 1) and opens
                            // nothing.
                            Toast.makeText(activity,
                                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0442\u0430\u0440\u0438\u0444\u043e\u0432.",
                                    1).show();
                        }
                    } else {
                        Toast.makeText(activity,
                                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0442\u0430\u0440\u0438\u0444\u043e\u0432.",
                                1).show();
                    }
                } else {
                    Toast.makeText(activity,
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0442\u0430\u0440\u0438\u0444\u043e\u0432.",
                            1).show();
                }
                return Unit.INSTANCE;
            }

            case 5:
            {
                MainActivity activity = (MainActivity) this.receiver;
                // Idle, up-to-date and error states only start a fresh check (the else branch).
                // Any other state drives the controller according to the controller's own status.
                UpdateState status = (UpdateState) activity.updateState.getValue();
                if (!LangUtils.areEqual(status, IdleState.INSTANCE)
                        && !LangUtils.areEqual(status, UpToDateState.INSTANCE)
                        && !(status instanceof ErrorState)) {
                    UpdateManager controller = activity.updateController;
                    if (controller == null) {
                        // An unset controller ends the action through the helper. The throw null
                        // after it keeps the compiler from treating this path as continuing.
                        LangUtils.throwUninitialized("updateController");
                        throw null;
                    }
                    UpdateState controllerStatus = (UpdateState) controller.status;
                    // Ready starts the download. Downloaded with a package installs it. Downloaded
                    // without a package re-checks with the second flag true. Any other status
                    // re-checks with that flag false.
                    if (controllerStatus instanceof ReadyState) {
                        controller.startDownload();
                    } else if (controllerStatus instanceof DownloadedState) {
                        DownloadedPackage downloadedPackage = (DownloadedPackage) controller.downloadedPackage;
                        if (downloadedPackage != null) {
                            Job installJob = (Job) controller.installJob;
                            // A new install coroutine starts only when none exists or the previous
                            // one is no longer active, so repeated taps do not start parallel
                            // installs. The stored Job is what this test reads the next time.
                            if (installJob == null || !installJob.isActive()) {
                                controller.installJob = Coroutines.launch((CoroutineScope) controller.scope, null, null,
                                        new UpdateInstallTask(controller, downloadedPackage, null, 15), 3);
                            }
                        } else {
                            controller.checkForUpdates(true, true);
                        }
                    } else {
                        controller.checkForUpdates(true, false);
                    }
                } else {
                    UpdateManager controller = activity.updateController;
                    if (controller == null) {
                        LangUtils.throwUninitialized("updateController");
                        throw null;
                    }
                    controller.checkForUpdates(true, false);
                }
                return Unit.INSTANCE;
            }

            case 6:
            {
                Unit unit = Unit.INSTANCE;
                Context context = (MainActivity) this.receiver;
                Object attempt;
                try {
                    // Opens the app's own notification settings page. If starting it throws, the
                    // next step opens the app details page instead, and an exception from that
                    // second start is not caught here, so it reaches the caller.
                    context.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
                    attempt = unit;
                } catch (Throwable e) {
                    attempt = new FailureResult(e);
                }
                if (ResultUtils.exceptionOrNull(attempt) != null) {
                    context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + context.getPackageName())));
                }
                return unit;
            }

            case 7:
                ((MainActivity) this.receiver).openHuaweiSettings();
                return Unit.INSTANCE;

            case 8:
                ((MainActivity) this.receiver).startAnnouncementSync();
                return Unit.INSTANCE;

            case 9:
            {
                AnnouncementNotifier notifier = (AnnouncementNotifier) this.receiver;
                // Every preference value that is a Set is collected, flattened and filtered down
                // to its strings. Each string is a key whose stableHash is used as a notification
                // id.
                Iterable values = (Iterable) notifier.getPreferences().getAll().values();
                ArrayList sets = new ArrayList<>();
                for (Object value : values) {
                    if (value instanceof Set) {
                        sets.add(value);
                    }
                }
                ArrayList entries = new ArrayList<>();
                int setCount = sets.size();
                int setIndex = 0;
                while (setIndex < setCount) {
                    Object set = sets.get(setIndex);
                    setIndex++;
                    IterableHelpers.addAll((Iterable) set, entries);
                }
                ArrayList keys = new ArrayList<>();
                int entryCount = entries.size();
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    Object entry = entries.get(entryIndex);
                    entryIndex++;
                    if (entry instanceof String) {
                        keys.add(entry);
                    }
                }
                int keyCount = keys.size();
                int keyIndex = 0;
                while (keyIndex < keyCount) {
                    String key = (String) keys.get(keyIndex);
                    keyIndex++;
                    // For example, a stored set {"a","b"} cancels the notifications with ids
                    // stableHash("a") and stableHash("b").
                    notifier.getNotificationManager().cancel(UrlUtils.stableHash(key));
                }
                // Clearing has to come after the cancels, because the keys are read from these
                // same preferences. apply writes the change asynchronously.
                notifier.getPreferences().edit().clear().apply();
                return Unit.INSTANCE;
            }

            case 10:
            {
                Unit unit = Unit.INSTANCE;
                MainActivity activity = (MainActivity) this.receiver;
                // The launcher intent describes which apps to list. It is wrapped in a
                // pick-activity request with a title and started through appPickerLauncher.
                Intent launcherIntent = new Intent("android.intent.action.MAIN");
                launcherIntent.addCategory("android.intent.category.LAUNCHER");
                Intent pickIntent = new Intent("android.intent.action.PICK_ACTIVITY");
                pickIntent.putExtra("android.intent.extra.INTENT", launcherIntent);
                pickIntent.putExtra("android.intent.extra.TITLE",
                        "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435");
                Object attempt;
                try {
                    activity.appPickerLauncher.launch(pickIntent);
                    attempt = unit;
                } catch (Throwable e) {
                    attempt = new FailureResult(e);
                }
                // If launching throws, a long toast with a fixed message is shown instead.
                if (ResultUtils.exceptionOrNull(attempt) != null) {
                    Toast.makeText(activity,
                            "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0439 \u0441\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d",
                            1).show();
                }
                return unit;
            }

            case 11:
            {
                Context context = (MainActivity) this.receiver;
                // Sends the disconnect action to the VPN service with a plain startService call,
                // while case 12 uses startForegroundService.
                Intent intent = new Intent(context, MyCoopVpnService.class)
                        .setAction("online.bravarix.mycoopvpn.vpn.DISCONNECT");
                context.startService(intent);
                return Unit.INSTANCE;
            }

            case 12:
            {
                Context context = (MainActivity) this.receiver;
                // A service started this way must call startForeground soon afterwards, or Android
                // stops it with an error.
                context.startForegroundService(new Intent(context, MyCoopVpnService.class)
                        .setAction("online.bravarix.mycoopvpn.vpn.REAPPLY_SELECTED_APPS"));
                return Unit.INSTANCE;
            }

            case 13:
            {
                Context context = (MainActivity) this.receiver;
                // Returns null when the system has no ID or it is blank. Otherwise, brand B, model
                // M and ID abc give "online.bravarix.mycoopvpn:B:M:abc".
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (androidId != null) {
                    if (StringHelpers.isBlank(androidId)) {
                        androidId = null;
                    }
                    if (androidId != null) {
                        result = StringFormatter.builderOf("online.bravarix.mycoopvpn:", Build.BRAND, ":", Build.MODEL, ":")
                                .append(androidId).toString();
                    }
                }
                return result;
            }

            case 14:
            {
                MainActivity activity = (MainActivity) this.receiver;
                NetworkSelection selection = activity.currentNetworkSelection();
                // Null when no network is selected, otherwise the label of the selection.
                return selection != null ? (String) selection.details.label : result;
            }

            case 15:
            {
                MainActivity activity = (MainActivity) this.receiver;
                // A missing piece (the system service, the selection or its network) leaves result
                // null.
                ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkSelection selection = activity.currentNetworkSelection();
                    if (selection != null) {
                        Network network = (Network) selection.details.network;
                        if (network != null) {
                            Object bound;
                            try {
                                bound = connectivityManager.bindProcessToNetwork(network);
                            } catch (Throwable e) {
                                bound = new FailureResult(e);
                            }
                            Boolean notBound = Boolean.FALSE;
                            // bindProcessToNetwork returns false when binding fails, and an
                            // exception also counts as false. Only a real success records the
                            // network and returns a BoundNetworkCleanup that holds the activity
                            // and the manager.
                            if ((Boolean) (bound instanceof FailureResult ? notBound : bound)) {
                                activity.activeNetwork = network;
                                result = new BoundNetworkCleanup(0, activity, connectivityManager);
                            }
                        }
                    }
                }
                return result;
            }

            case 16:
            {
                Context context = (MyCoopVpnService) this.receiver;
                // Builds the same device string as case 13, but from the service's content
                // resolver instead of the activity's.
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (androidId != null) {
                    if (StringHelpers.isBlank(androidId)) {
                        androidId = null;
                    }
                    if (androidId != null) {
                        result = StringFormatter.builderOf("online.bravarix.mycoopvpn:", Build.BRAND, ":", Build.MODEL, ":")
                                .append(androidId).toString();
                    }
                }
                return result;
            }

            case 17:
            {
                OfflineActivationActivity activity = (OfflineActivationActivity) this.receiver;
                Intent destination = new Intent((Context) activity, MainActivity.class);
                // Returns to MainActivity with the offline_activation_ready extra set to true and
                // fixed launch flags. It then finishes this screen, so the screen leaves the back
                // stack.
                activity.startActivity(destination.putExtra("offline_activation_ready", true).addFlags(603979776));
                activity.finish();
                return Unit.INSTANCE;
            }

            case 18:
                ((OfflineActivationActivity) this.receiver).finish();
                return Unit.INSTANCE;

            default:
                // Kinds 0 to 3 and the rest are in DispatchTaskLibraryParts.
                throw new IllegalStateException("DispatchTask kind " + this.caseIndex);
        }
    }
}
