package unnamed;

/**
 * What the network lets through, as NetworkRestrictionMonitor reports it to MainActivity
 * (connectionState, MainScreen argument 27; the Kotlin name is NetworkRestrictionState). The states
 * are singletons, so equals is identity: InitialVpnState before the first check, VpnStates when the
 * network is up but restricted (only allow-listed sites answer, so the whitelist mode is offered),
 * and the three below.
 */
public class VpnState {
    /** The network is up and validated: nothing to offer. */
    public static final VpnState UNRESTRICTED = new VpnState("unrestricted");
    /** No non-VPN network with internet access. */
    public static final VpnState NO_INTERNET = new VpnState("no_internet");
    /** A Wi-Fi network that waits for its login page. */
    public static final VpnState CAPTIVE_PORTAL = new VpnState("captive_portal");

    public final String name;

    public VpnState(String name) {
        name.getClass();
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
