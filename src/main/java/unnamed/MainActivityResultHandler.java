package unnamed;

import android.os.Build;
import kotlin.Unit;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * The callbacks of MainActivity's five activity-result launchers (ComposeActivityBase hands an
 * Integer result code for an intent, a Boolean for a permission, a package for the app picker): 0
 * the VPN consent screen, 1 a system settings screen, 2 the install-unknown-apps setting, 3 the
 * notification permission, 4 the system app picker.
 */
public final class MainActivityResultHandler implements qd0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityResultHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The pending start and its error report are taken off the activity first, so a
                // second result cannot run them again. -1 is RESULT_OK: consent was given.
                ReadyCallback pending = mainActivity.pendingPermissionCallback;
                ErrorCallback logger = mainActivity.pendingLogger;
                mainActivity.pendingPermissionCallback = null;
                mainActivity.pendingLogger = null;
                if (obj instanceof Integer && ((Integer) obj).intValue() == -1) {
                    if (pending != null) {
                        pending.onReady();
                    }
                } else if (logger != null) {
                    logger.onError("\u0411\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f Android VPN \u043d\u0435 \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0441\u044f. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u00bb \u0435\u0449\u0451 \u0440\u0430\u0437 \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0437\u0430\u043f\u0440\u043e\u0441.");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Back from a network settings screen: what the network lets through may have
                // changed, so it is checked again.
                NetworkRestrictionMonitor monitor = mainActivity.networkMonitor;
                if (monitor != null) {
                    NetworkRestrictionMonitor.scheduleCheck(3, monitor);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Back from the install-unknown-apps setting: once it is allowed, the update goes
                // on as if opened from its notification.
                UpdateManager updateManager = mainActivity.updateController;
                if (updateManager != null && mainActivity.getPackageManager().canRequestPackageInstalls()) {
                    updateManager.launchDownload(true, true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The notification permission answer. Once granted, the subscription reminders
                // are scheduled from the cached subscription, as onResume does when it notices the
                // change.
                boolean granted = Build.VERSION.SDK_INT < 33 || Boolean.TRUE.equals(obj);
                mainActivity.lastNotificationsGranted = Boolean.valueOf(granted);
                if (granted) {
                    ((ReminderScheduler) mainActivity.notificationSender.getValue()).schedule(SetFactory.readCachedSubscription(mainActivity));
                }
                return Unit.INSTANCE;
            }
            case 4:
                // The app picked in the system app picker (its package; null when none was): the
                // screen's apps tab adds it to the selection (MainScreen #37).
                if (obj != null) {
                    mainActivity.pendingAction.setValue(obj);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown result kind " + this.kind);
        }
    }
}
