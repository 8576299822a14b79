package unnamed;

/**
 * Status while the VPN is being prepared, before the connection starts. Traffic is not protected yet.
 */
public final class ProfileMode extends AccessResult {
    public static final ProfileMode INSTANCE = new ProfileMode();

    private ProfileMode() {
    }
}
