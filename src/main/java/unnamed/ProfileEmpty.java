package unnamed;

/**
 * Status while the VPN is connecting. Traffic is not protected yet.
 */
public final class ProfileEmpty extends AccessResult {
    public static final ProfileEmpty INSTANCE = new ProfileEmpty();

    private ProfileEmpty() {
    }
}
