package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The service's lambdas without arguments merged under one name (ServiceLazyInit,
 * ServiceInitializer), kind chosen by the second argument. Kind 3 is the initializer of the
 * service's lazy wake-lock holder (invoke gives the WakeLockHolder); the others are thread bodies
 * (run):
 * <ul>
 * <li>1, MyCoopEntitlement: the managed lease's refresh is due, so its acknowledgement goes to
 * the backend again, which renews it;</li>
 * <li>7, MyCoopAutoNetworkChange: auto mode re-checks the transport after a network change,
 * spaced by the service's event rate limit;</li>
 * <li>8, MyCoopUnderlayState: the Xray underlay is evaluated against a new network snapshot;</li>
 * <li>9, MyCoopXrayUnderlayRecovery: the network came back in Xray mode, so the Xray profile is
 * started again;</li>
 * <li>10, MyCoopAutoProfileWarmup: on create, the cached Xray profile is loaded for the auto
 * mode and the pending lease acknowledgements get their retry.</li>
 * </ul>
 * Each thread body clears the flag that kept a second one of its kind from starting.
 */
public final class ServiceStarter implements Function0, Runnable {
    public final MyCoopVpnService service;
    public final int kind;

    public ServiceStarter(MyCoopVpnService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 3) {
            return createWakeLockHolder(this.service);
        }
        run();
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        switch (this.kind) {
            case 1:
                refreshEntitlement(service);
                return;
            case 3:
                invoke();
                return;
            case 7:
                autoNetworkChange(service);
                return;
            case 8:
                try {
                    service.evaluateUnderlay();
                } finally {
                    synchronized (service.ioLock) {
                        service.profileLoaded = false;
                    }
                }
                return;
            case 9:
                recoverXrayUnderlay(service);
                return;
            case 10:
                warmUp(service);
                return;
            default:
                throw new IllegalStateException("ServiceStarter kind " + this.kind);
        }
    }

    /**
     * A partial wake lock that is not reference counted; without a PowerManager the holder keeps
     * its state with no lock behind it.
     */
    private static WakeLockHolder createWakeLockHolder(MyCoopVpnService service) {
        WakeLockRef ref = null;
        try {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCoopVpn:underlay");
                wakeLock.setReferenceCounted(false);
                ref = new WakeLockRef(wakeLock);
            }
        } catch (Throwable ignored) {
        }
        return new WakeLockHolder(ref);
    }

    private static void refreshEntitlement(MyCoopVpnService service) {
        try {
            if (service.olcrtcConfig != null && !service.stopped) {
                PreferenceStore prefs = new PreferenceStore(service);
                service.scheduleLeaseAcks(prefs, new EngineConfig(0, prefs));
            }
            service.entitlementRefreshDue = false;
        } catch (Throwable error) {
            service.appendDebugLog("entitlement_refresh=failed");
        } finally {
            service.entitlementRefreshScheduled = false;
        }
    }

    private static void autoNetworkChange(MyCoopVpnService service) {
        try {
            // Checks are spaced by the service's rate limit: the check waits for the next time it
            // allows.
            long at = service.nextEventTime();
            long wait = at - SystemClock.elapsedRealtime();
            if (wait > 0L) {
                Thread.sleep(wait);
            }
            if (!service.stopped) {
                service.checkConnection();
            }
        } catch (InterruptedException ignored) {
        } catch (Throwable error) {
            service.appendDebugLog("auto_network_change=failed");
        } finally {
            synchronized (service.ioLock) {
                service.paused = false;
            }
        }
    }

    private static void recoverXrayUnderlay(MyCoopVpnService service) {
        try {
            XrayConfig profile = service.xrayConfig;
            if (profile != null && !service.stopped) {
                service.keepAlive = false;
                MyCoopVpnService.startConnectionFlow(service, profile,
                        "\u0421\u0435\u0442\u044c \u0441\u043d\u043e\u0432\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430. \u0412\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c VPN.",
                        "VPN: \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0435\u043c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435",
                        null, 24);
            }
        } catch (Throwable error) {
            service.appendDebugLog("xray_underlay_recovery=failed");
        } finally {
            service.foregroundStarted = false;
        }
    }

    private static void warmUp(MyCoopVpnService service) {
        try {
            PreferenceStore prefs = new PreferenceStore(service);
            String profileId = prefs.getString("cached_xray_profile_id");
            String config = prefs.getString("cached_xray_config");
            if (service.cachedXrayProfile == null && profileId != null && !profileId.trim().isEmpty()
                    && config != null && !config.trim().isEmpty()) {
                service.cachedXrayProfile = new XrayConfig(profileId, config);
            }
            service.scheduleWhitelistRetry();
        } catch (Throwable error) {
            service.appendDebugLog("auto_profile_warmup=failed");
        }
    }
}
