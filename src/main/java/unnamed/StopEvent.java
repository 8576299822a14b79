/*
 * Service event that carries a StopReason. Two events are equal when their reasons are the same
 * reference, and hashing and printing go through the reason.
 */
package unnamed;

public final class StopEvent implements ServiceEvent {
    public final StopReason reason;

    public StopEvent(StopReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StopEvent) && this.reason == ((StopEvent) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Stop(reason=" + this.reason + ")";
    }
}
