/*
 * A runnable that performs one job on the VPN service, chosen by kind. The jobs are clearing
 * stored profiles, draining queued network changes, checking entitlement, or re-checking a managed
 * lease. Any other kind schedules a lease acknowledgement when the engine is not ready. Each
 * numbered case returns directly, so the code after the switch runs only for kinds other than 0 to
 * 3.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final MyCoopVpnService service;

    public ServiceTask(MyCoopVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MyCoopVpnService service = this.service;
        switch (kind) {
            case 0x0: {
                ProfileStore store = service.profileStore;
                store.version += 0x1L;
                ((LinkedHashMap) store.entries).clear();
                store.persist();
                return;
            }
            case 1: {
                NetworkMonitor queue = service.networkMonitor;
                LambdaDispatcher action = new LambdaDispatcher(21, service);
                // Drain pending changes in batches until the queue is empty
                while (true) {
                    List batch;
                    // The whole backlog is taken under the lock and the action runs outside it, so
                    // producers can keep adding while a batch is handled. The draining flag is
                    // reset only under the same lock, and only after seeing the queue empty.
                    synchronized (queue.lock) {
                        if (((RingDeque) queue.pending).isEmpty()) {
                            queue.draining = false;
                            return;
                        }
                        ListBuilder collected = new ListBuilder(((RingDeque) queue.pending).count);
                        while (!((RingDeque) queue.pending).isEmpty()) {
                            collected.add(((RingDeque) queue.pending).removeFirst());
                        }
                        batch = CollectionUtils.seal(collected);
                    }
                    action.invoke(batch);
                }
            }
            case 2: {
                List items = MyCoopVpnService.sharedItems;
                service.checkEntitlement();
                return;
            }
            case 3: {
                if(!service.managedLeaseChecking) {
                    return;
                }
                VpnSession session = service.olcrtcConfig;
                // When the service is stopped, there is no session, or the session state is below
                // 2, there is nothing to check. The flag is cleared so that later runs return at
                // once.
                if(service.stopped || session == null || session.state < 2) {
                    service.managedLeaseChecking = false;
                    return;
                }
                if(service.connecting || service.applying) {
                    // While a connect or apply is in progress, the check is retried 250 ms later
                    // through carrierTask instead of reconnecting in the middle of the change.
                    service.mainHandler2.postDelayed(service.carrierTask, 250L);
                    return;
                }
                service.managedLeaseChecking = false;
                // The mask 31 sets five bits, one for each argument after service, so all five
                // arguments take their defaults.
                MyCoopVpnService.reconnect$default(service, 0L, null, null, 0L, null, 31);
                return;
            }
        }
        if(service.olcrtcConfig == null) {
            return;
        }
        EngineState connectionState = (EngineState)DelayUtils.connectionState.value;
        // A lease acknowledgement is scheduled only when a config exists and the engine state is
        // anything other than Ready.
        if(connectionState != EngineState.Ready) {
            PreferenceStore preferenceStore = new PreferenceStore(service);
            service.scheduleLeaseAck(preferenceStore, new EngineConfig(0, preferenceStore));
        }
    }
}
