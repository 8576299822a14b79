package unnamed;

/**
 * The auto-transport policy's state for the transport in use (the service keeps it under ioLock
 * and FallbackPolicy.decide turns it into the next one): mode, the transport in use; since, the
 * elapsedRealtime at which it was chosen; lastSwitchAt, when a switch was last tried (0 when
 * none); and what the network probes have said since: the direct (outside the tunnel) probe's
 * consecutive failures and successes, and when it last ran (0 when not yet).
 */
public final class TransportChoice {
    public final BypassMode mode;
    public final long since;
    public final long lastSwitchAt;
    public final int directFailures;
    public final int directSuccesses;
    public final long probedAt;

    public TransportChoice(BypassMode mode, long since, long lastSwitchAt, int directFailures, int directSuccesses,
            long probedAt) {
        mode.getClass();
        this.mode = mode;
        this.since = since;
        this.lastSwitchAt = lastSwitchAt;
        this.directFailures = directFailures;
        this.directSuccesses = directSuccesses;
        this.probedAt = probedAt;
    }

    /**
     * The compiled call with default arguments: each set bit of mask (1 << parameter index) gives
     * that parameter its default, 0 (the service passes 60 for a fresh state with no switch yet,
     * and 56 with the switch time given).
     */
    public TransportChoice(BypassMode mode, long since, long lastSwitchAt, int mask) {
        this(mode, (mask & 2) != 0 ? 0L : since, (mask & 4) != 0 ? 0L : lastSwitchAt, 0, 0, 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransportChoice)) {
            return false;
        }
        TransportChoice that = (TransportChoice) other;
        return this.mode == that.mode && this.since == that.since && this.lastSwitchAt == that.lastSwitchAt
                && this.directFailures == that.directFailures && this.directSuccesses == that.directSuccesses
                && this.probedAt == that.probedAt;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.mode, this.since, this.lastSwitchAt, this.directFailures,
                this.directSuccesses, this.probedAt);
    }

    @Override
    public final String toString() {
        return "TransportChoice(mode=" + this.mode + ", since=" + this.since + ", lastSwitchAt=" + this.lastSwitchAt
                + ", directFailures=" + this.directFailures + ", directSuccesses=" + this.directSuccesses
                + ", probedAt=" + this.probedAt + ")";
    }
}
