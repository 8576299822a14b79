package unnamed;

/**
 * Idle status: the VPN is off and nothing is in progress.
 */
public final class Idle extends AccessResult {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
