package unnamed;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * The predicate the service hands to EngineConfig.removeIf (kind 0): true for the outbox entries
 * of the same lease as the given one, so acknowledging or dropping a lease removes every entry
 * of it. Usable as a Kotlin (Any?) -> Boolean and as a java.util.function.Predicate.
 */
public final class LeaseFilter implements Function1<Object, Boolean>, Predicate<Object> {
    public final LeaseAck lease;
    public final int kind;

    public LeaseFilter(LeaseAck lease, int kind) {
        this.lease = lease;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        return item instanceof LeaseAck && ((LeaseAck) item).leaseId.equals(this.lease.leaseId);
    }

    @Override
    public final Boolean invoke(Object item) {
        return test(item);
    }
}
