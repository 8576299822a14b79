package unnamed;

/**
 * Status when the VPN is connected on the ordinary route.
 */
public final class AccessGranted extends AccessResult {
    public static final AccessGranted INSTANCE = new AccessGranted();

    private AccessGranted() {
    }
}
