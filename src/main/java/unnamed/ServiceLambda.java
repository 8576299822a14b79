package unnamed;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The body of thread MyCoopManagedLeaseAck (kind 14): sends the pending lease acknowledgements
 * of the lease store, then lets the next run start (leaseAckRunning) and, with acknowledgements
 * still pending, arms the 30 s retry.
 */
public final class ServiceLambda implements Runnable {
    public final MyCoopVpnService service;
    public final PreferenceStore prefs;
    public final EngineConfig store;
    public final int kind;

    public ServiceLambda(MyCoopVpnService service, PreferenceStore prefs, EngineConfig store, int kind) {
        this.service = service;
        this.prefs = prefs;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        if (this.kind != 14) {
            throw new IllegalStateException("ServiceLambda kind " + this.kind);
        }
        try {
            service.acknowledgeManagedLeases(this.prefs, this.store);
        } catch (Throwable error) {
            service.appendDebugLog("managed_lease_ack=failed");
        } finally {
            service.leaseAckRunning.set(false);
        }
        try {
            if (!this.store.pending().isEmpty()) {
                service.scheduleWhitelistRetry();
            }
        } catch (Throwable ignored) {
        }
    }
}
