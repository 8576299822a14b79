/*
 * Carries out a single step for MyCoopVpnService and shares its fields connecting, stopped,
 * healthy and olcrtcConfig plus the static running flag. The start path connects only if the
 * snapshot is still the tracker's latest active generation and the request is not stale.
 * Afterwards it always clears connecting, then either starts the next queued snapshot or considers
 * a reconnect. The stage path polls the olcrtc status every 250 ms and logs a coarse, deduplicated
 * summary.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Runs one of two jobs chosen by the constructor: state 0 handles a start attempt for a
 * StartRequest, and state 1 logs olcrtc stage changes until the AtomicBoolean is cleared.
 */
public final class OlcrtcRecoveryTask implements Callback {
    /**
     * Set only by the constructors, to 0 or 1. It decides which branch invoke runs and how arg is
     * cast.
     */
    public final int state;
    /**
     * Holds a StartRequest when state is 0 and an AtomicBoolean when state is 1. The cast in
     * invoke relies on this pairing.
     */
    public final Object arg;
    public final MyCoopVpnService service;
    public final long requestId;

    public OlcrtcRecoveryTask(MyCoopVpnService myCoopVpnService, StartRequest connectionSnapshot, long requestId) {
        this.state = 0;
        this.service = myCoopVpnService;
        this.arg = connectionSnapshot;
        this.requestId = requestId;
    }

    public OlcrtcRecoveryTask(AtomicBoolean atomicBoolean, MyCoopVpnService myCoopVpnService, long requestId) {
        this.state = 1;
        this.arg = atomicBoolean;
        this.service = myCoopVpnService;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.state) {
            case 0:
                boolean isCurrent = false;
                MyCoopVpnService service = this.service;
                StartRequest snapshot = (StartRequest) this.arg;
                long startRequestId = this.requestId;
                List list = MyCoopVpnService.PREF_KEYS;
                try {
                    long id = snapshot.id;
                    ConnectionStore store = service.connectionTracker;
                    // Locking the store reads active and latestGeneration as one consistent pair.
                    synchronized (store) {
                        // If a newer request raised latestGeneration above snapshot.id (for
                        // example 7 against 5), the connect is skipped but the cleanup below still
                        // runs.
                        if (store.active && id == store.latestGeneration) {
                            isCurrent = true;
                        }
                    }
                    if (isCurrent && !service.isStaleStart(startRequestId)) {
                        service.publishStatus("connecting", null, false);
                        service.startForeground(1001, service.buildNotification("Белые списки: подключение"));
                        service.startWhitelistConnect(startRequestId, snapshot.params);
                    }
                    // This cleanup also appears in the catch block, so a throwing connect still
                    // clears connecting and drains the queue before the error propagates.
                    service.connecting = false;
                    // A queued snapshot takes priority: when one exists it is started and no
                    // reconnect is attempted.
                    StartRequest nextSnapshot = service.connectionTracker.pollNext();
                    if (nextSnapshot != null) {
                        service.startTransport(nextSnapshot);
                    } else {
                        if (!service.stopped && !MyCoopVpnService.running && service.olcrtcConfig != null) {
                            // Kotlin's $default mask 31 sets the low five bits, so all five
                            // trailing arguments take their declared defaults.
                            MyCoopVpnService.reconnect$default(service, 0L, null, null, 0L, null, 31);
                        }
                        if (service.olcrtcConfig == null) {
                            // With no olcrtc config left there is nothing to reconnect to, so the
                            // service is marked unhealthy.
                            service.healthy = false;
                        }
                    }
                    return unit;
                } catch (Throwable error) {
                    service.connecting = false;
                    StartRequest pendingSnapshot = service.connectionTracker.pollNext();
                    if (pendingSnapshot != null) {
                        service.startTransport(pendingSnapshot);
                    } else {
                        if (!service.stopped && !MyCoopVpnService.running && service.olcrtcConfig != null) {
                            MyCoopVpnService.reconnect$default(service, 0L, null, null, 0L, null, 31);
                        }
                        if (service.olcrtcConfig == null) {
                            service.healthy = false;
                        }
                    }
                    // The error is rethrown after cleanup so the caller still sees the failure.
                    throw error;
                }
            default:
                AtomicBoolean running = (AtomicBoolean) this.arg;
                MyCoopVpnService service2 = this.service;
                long stageRequestId = this.requestId;
                List list2 = MyCoopVpnService.PREF_KEYS;
                String lastDebugMessage = null;
                // The loop ends when the flag is cleared, when the request becomes stale, or when
                // sleep is interrupted.
                while (running.get() && !service2.isStaleStart(stageRequestId)) {
                    OlcrtcRecoveryFsmStatus fsmStatus = MyCoopVpnService.currentOlcrtcStatus();
                    String stageDebugMessage;
                    { 
                        if (fsmStatus != null) {
                            String zeroOneTwoOrFour;    
                            String stage = fsmStatus.stage.label;
                            int count = fsmStatus.attempt;
                            // Attempts are bucketed: 0 gives "zero", 1 gives "one", and every
                            // other value, negatives included, gives "multiple".
                            String stopAttempts = count != 0 ? count != 1 ? "multiple" : "one" : "zero";
                            long revision = fsmStatus.revision;
                            // The unsigned comparison sends 2 and 3 to "two_to_three" and 4 to
                            // "four_plus". A negative long counts as a huge unsigned value and
                            // also becomes "four_plus".
                            zeroOneTwoOrFour = revision != 0 ? revision != 1 ? Long.compareUnsigned(revision, 3) <= 0 ? "two_to_three" : "four_plus" : "one" : "zero";
                            stageDebugMessage = "olcrtc_stage=" + stage + " attempt=" + stopAttempts + " revision=" + zeroOneTwoOrFour;
                        } else {
                            stageDebugMessage = null;
                        }
                    }
                    
                    // A message is logged only when it differs from the last one logged. A null
                    // status leaves lastDebugMessage unchanged, so the same stage seen again after
                    // a gap is not repeated.
                    if (stageDebugMessage != null && !stageDebugMessage.equals(lastDebugMessage)) {
                        service2.appendDebugLog(stageDebugMessage);
                        stageDebugMessage.replace('=', ':');
                        lastDebugMessage = stageDebugMessage;
                    }
                    try {
                        Thread.sleep(250L);
                    } catch (InterruptedException interrupted) {
                        // stop polling once the thread is interrupted
                        break;
                    }
                }
                return unit;
        }
    }
}
