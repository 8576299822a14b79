package unnamed;

/**
 * A decision of the auto-transport policy to switch transports: target is the transport to
 * switch to, nextState the policy state to keep meanwhile (checkConnection rebuilds it when the
 * switch cannot start).
 */
public final class SwitchDecision extends FallbackDecision {
    public final BypassMode target;

    public SwitchDecision(TransportChoice next, BypassMode target) {
        super(next);
        target.getClass();
        this.target = target;
    }

    @Override
    public final String toString() {
        return "SwitchDecision(target=" + this.target + ", next=" + this.next + ")";
    }
}
