package unnamed;

import android.os.SystemClock;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * A background refresh of the network snapshot (backgroundExecutor), started by
 * currentUnderlyingNetwork when the current snapshot lacks the entry it wants. The fresh snapshot
 * becomes the service's cached one (read for 2 s) only while the callback generation
 * (registrationGeneration) and the snapshot it was asked for (snapshotGeneration) are still
 * current. It always opens the refresh gate again.
 */
public final class SnapshotTask implements Runnable {
    public final MyCoopVpnService service;
    public final long registrationGeneration;
    public final long snapshotGeneration;

    public SnapshotTask(MyCoopVpnService service, long registrationGeneration, long snapshotGeneration) {
        this.service = service;
        this.registrationGeneration = registrationGeneration;
        this.snapshotGeneration = snapshotGeneration;
    }

    @Override
    public final void run() {
        MyCoopVpnService service = this.service;
        try {
            NetworkSnapshot snapshot = service.readNetworkSnapshot();
            if (snapshot != null) {
                CallbackRegistration registration = service.lock;
                synchronized (registration.lock) {
                    if (registration.generation == this.registrationGeneration
                            && service.networkSnapshot.generation == this.snapshotGeneration) {
                        service.cachedSnapshot = snapshot;
                        service.cachedSnapshotAt = SystemClock.elapsedRealtime();
                    }
                }
            }
        } catch (Throwable ignored) {
            // A failed refresh leaves the snapshots as they were.
        } finally {
            RefreshGate gate = service.snapshotRefresh;
            synchronized (gate) {
                gate.inFlight = false;
            }
        }
    }
}
