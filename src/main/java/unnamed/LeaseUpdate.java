package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The change applyLease makes to the managed-lease ack outbox (EngineConfig kind 0 apply), kind
 * 1: invoked with the pending entries (a List of LeaseAck), it returns them with the accepted
 * lease's entry in place of any earlier entry of the same lease, last.
 */
public final class LeaseUpdate implements Function1<Object, Object> {
    public final LeaseSnapshot snapshot;
    public final int kind;

    public LeaseUpdate(LeaseSnapshot snapshot, int kind) {
        this.snapshot = snapshot;
        this.kind = kind;
    }

    /** The outbox entry of the snapshot (see LeaseSnapshot for which field is which). */
    public final LeaseAck toAck() {
        LeaseSnapshot lease = this.snapshot;
        return new LeaseAck(lease.roomId, lease.token, lease.keyBase64, lease.expiresAt, lease.issuedAt, lease.ttl,
                lease.endpoint);
    }

    @Override
    public final Object invoke(Object pending) {
        LeaseAck ack = toAck();
        LeaseFilter sameLease = new LeaseFilter(ack, 0);
        ArrayList updated = new ArrayList();
        if (pending != null) {
            for (Object item : (List) pending) {
                if (!sameLease.test(item)) {
                    updated.add(item);
                }
            }
        }
        updated.add(ack);
        return updated;
    }
}
