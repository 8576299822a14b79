package unnamed;

/**
 * The network restriction state before NetworkRestrictionMonitor has finished its first check.
 */
public final class InitialVpnState extends VpnState {
    public static final InitialVpnState INSTANCE = new InitialVpnState();

    private InitialVpnState() {
        super("unknown");
    }
}
