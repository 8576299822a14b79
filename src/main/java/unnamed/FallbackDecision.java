package unnamed;

/**
 * What the auto-transport policy (FallbackPolicy.decide) answers: the transport state to keep
 * from now on (nextState). A plain decision keeps the current transport; SwitchDecision, its
 * subtype, also names the transport to switch to.
 */
public class FallbackDecision {
    public final TransportChoice next;

    public FallbackDecision(TransportChoice next) {
        this.next = next;
    }

    public final TransportChoice nextState() {
        return this.next;
    }

    @Override
    public String toString() {
        return "FallbackDecision(next=" + this.next + ")";
    }
}
