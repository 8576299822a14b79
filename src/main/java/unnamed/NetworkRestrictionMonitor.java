package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Watches the non-VPN networks and tells MainActivity what they let through (a VpnState through
 * the ListenerSlot, on the main thread, only when it changed). The check runs on its own thread:
 * no network with INTERNET and NOT_VPN gives NO_INTERNET, one waiting for its login page
 * CAPTIVE_PORTAL, a validated one UNRESTRICTED, and networks that are up but none validated the
 * restricted state (VpnStates), where only allow-listed sites answer.
 * MainActivity registers networkCallback, enables the slot and tears both down in onDestroy.
 */
public final class NetworkRestrictionMonitor {
    public final ConnectivityManager connectivityManager;
    public final Handler handler;
    public final ExecutorService executor;
    public final ListenerSlot listenerSlot;
    public final ConnectivityManager.NetworkCallback networkCallback;
    /** Debounced check after a network change. */
    public final Runnable delayedCheck;
    /** Check requested by the screen (start, resume). */
    public final Runnable pendingCheck;
    public boolean callbackRegistered;
    public volatile VpnState lastState;

    public NetworkRestrictionMonitor(Context context) {
        context.getClass();
        Object systemService = context.getSystemService(ConnectivityManager.class);
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
        this.listenerSlot = new ListenerSlot();
        this.networkCallback = new Callback(this);
        this.delayedCheck = new Check(this, 0);
        this.pendingCheck = new Check(this, 0);
    }

    /**
     * 1: a network changed, checked once the changes settle (1 s); 2: first check when the screen
     * starts; 3: the screen resumed. 2 and 3 run at once.
     */
    public static void scheduleCheck(int kind, NetworkRestrictionMonitor monitor) {
        monitor.getClass();
        Handler handler = monitor.handler;
        if (kind == 1) {
            handler.removeCallbacks(monitor.delayedCheck);
            handler.postDelayed(monitor.delayedCheck, 1000L);
        } else {
            handler.removeCallbacks(monitor.pendingCheck);
            handler.post(monitor.pendingCheck);
        }
    }

    public final VpnState evaluate() {
        ConnectivityManager manager = this.connectivityManager;
        boolean anyInternet = false;
        boolean captive = false;
        boolean validated = false;
        Network[] networks;
        try {
            networks = manager.getAllNetworks();
        } catch (Throwable e) {
            networks = new Network[0];
        }
        for (Network network : networks) {
            NetworkCapabilities capabilities;
            try {
                capabilities = manager.getNetworkCapabilities(network);
            } catch (Throwable e) {
                capabilities = null;
            }
            // 12 INTERNET, 15 NOT_VPN, transport 4 VPN: the app's own tunnel is never judged.
            if (capabilities == null || !capabilities.hasCapability(12) || !capabilities.hasCapability(15) || capabilities.hasTransport(4)) {
                continue;
            }
            anyInternet = true;
            // 17 CAPTIVE_PORTAL, 16 VALIDATED.
            if (capabilities.hasCapability(17)) {
                captive = true;
            }
            if (capabilities.hasCapability(16)) {
                validated = true;
            }
        }
        if (!anyInternet) {
            return VpnState.NO_INTERNET;
        }
        if (validated) {
            return VpnState.UNRESTRICTED;
        }
        if (captive) {
            return VpnState.CAPTIVE_PORTAL;
        }
        return VpnStates.INSTANCE;
    }

    /** Runs on the executor; the result is handed to the main thread with the generation it saw. */
    public final void runCheck() {
        final int generation = this.listenerSlot.generation.get();
        if (this.executor.isShutdown()) {
            return;
        }
        try {
            this.executor.execute(new Check(this, generation + 1));
        } catch (Throwable e) {
            // Shut down between the test and the call.
        }
    }

    public final void deliver(VpnState state, int generation) {
        ListenerSlot slot = this.listenerSlot;
        if (!slot.enabled.get() || slot.generation.get() != generation) {
            return;
        }
        if (state.equals(this.lastState)) {
            return;
        }
        this.lastState = state;
        qd0 listener = slot.listener;
        if (listener != null) {
            listener.i(state);
        }
    }

    /**
     * Kind 0 starts a check from the main thread. Any other value is the generation plus one that
     * the check started with: it runs on the executor and posts its result back.
     */
    public static final class Check implements Runnable {
        public final NetworkRestrictionMonitor monitor;
        public final int kind;

        public Check(NetworkRestrictionMonitor monitor, int kind) {
            this.monitor = monitor;
            this.kind = kind;
        }

        @Override
        public final void run() {
            final NetworkRestrictionMonitor monitor = this.monitor;
            if (this.kind == 0) {
                monitor.runCheck();
                return;
            }
            final int generation = this.kind - 1;
            final VpnState state = monitor.evaluate();
            monitor.handler.post(new Delivery(monitor, state, generation));
        }
    }

    public static final class Delivery implements Runnable {
        public final NetworkRestrictionMonitor monitor;
        public final VpnState state;
        public final int generation;

        public Delivery(NetworkRestrictionMonitor monitor, VpnState state, int generation) {
            this.monitor = monitor;
            this.state = state;
            this.generation = generation;
        }

        @Override
        public final void run() {
            this.monitor.deliver(this.state, this.generation);
        }
    }

    public static final class Callback extends ConnectivityManager.NetworkCallback {
        public final NetworkRestrictionMonitor monitor;

        public Callback(NetworkRestrictionMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public final void onAvailable(Network network) {
            NetworkRestrictionMonitor.scheduleCheck(1, this.monitor);
        }

        @Override
        public final void onLost(Network network) {
            NetworkRestrictionMonitor.scheduleCheck(1, this.monitor);
        }

        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            NetworkRestrictionMonitor.scheduleCheck(1, this.monitor);
        }
    }
}
