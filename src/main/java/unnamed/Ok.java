package unnamed;

/**
 * Status when the VPN is connected on the reserve (whitelist) route.
 */
public final class Ok extends AccessResult {
    public static final Ok INSTANCE = new Ok();

    private Ok() {
    }
}
