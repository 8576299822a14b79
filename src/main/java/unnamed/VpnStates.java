package unnamed;

/**
 * The restricted network state: a network with internet capability that the system could not
 * validate, as on mobile networks that only let allow-listed sites through. In this state the
 * whitelist-mode notification (2401) is offered while the VPN is off (MainActivityActionHandler
 * kind 3 calls it IDLE, MainActivity.onStop INSTANCE: one object).
 */
public final class VpnStates extends VpnState {
    public static final VpnStates INSTANCE = new VpnStates();
    public static final VpnStates IDLE = INSTANCE;

    private VpnStates() {
        super("restricted");
    }
}
