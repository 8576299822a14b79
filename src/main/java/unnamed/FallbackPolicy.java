package unnamed;

/**
 * The auto-transport policy (transport_preference "auto"). From the state of the transport in use
 * (TransportChoice), the result of the direct probe of the physical network and whether whitelist
 * candidates exist, it counts the consecutive direct failures and successes and decides:
 * <ul>
 * <li>Xray switches to the whitelists after 2 direct failures in a row, when candidates exist;</li>
 * <li>the whitelists switch back to Xray after 2 direct successes in a row;</li>
 * <li>an offline network or a captive portal leaves the counts and the transport as they are,
 * since no switch could fix them;</li>
 * <li>no switch is tried within 60 s of the previous try.</li>
 * </ul>
 * A switch keeps the counted state with the try's time as its next state; the service starts a
 * fresh state once the new transport is selected.
 */
public final class FallbackPolicy {
    public static final int SWITCH_AFTER = 2;
    public static final long SWITCH_COOLDOWN_MS = 60000L;

    private FallbackPolicy() {
    }

    public static FallbackDecision decide(TransportChoice current, ProbeResult probe, boolean hasCandidates, long now) {
        int failures = current.directFailures;
        int successes = current.directSuccesses;
        if (probe == ProbeResult.DirectFailure) {
            failures = failures + 1;
            successes = 0;
        } else if (probe == ProbeResult.DirectSuccess) {
            successes = successes + 1;
            failures = 0;
        }
        TransportChoice counted = new TransportChoice(current.mode, current.since, current.lastSwitchAt, failures,
                successes, now);
        boolean cooledDown = current.lastSwitchAt == 0L || now - current.lastSwitchAt >= SWITCH_COOLDOWN_MS;
        BypassMode target = null;
        if (current.mode == BypassMode.Xray && failures >= SWITCH_AFTER && hasCandidates) {
            target = BypassMode.OlcrtcWhitelist;
        } else if (current.mode == BypassMode.OlcrtcWhitelist && successes >= SWITCH_AFTER) {
            target = BypassMode.Xray;
        }
        if (target == null || !cooledDown) {
            return new FallbackDecision(counted);
        }
        return new SwitchDecision(new TransportChoice(current.mode, current.since, now, failures, successes, now), target);
    }
}
