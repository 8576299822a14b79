package unnamed;

/**
 * Status while the VPN is disconnecting.
 */
public final class ProfileEnd extends AccessResult {
    public static final ProfileEnd INSTANCE = new ProfileEnd();

    private ProfileEnd() {
    }
}
