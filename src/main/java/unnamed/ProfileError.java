package unnamed;

/**
 * Status while the VPN is reconnecting after losing the connection. Traffic is not protected
 * meanwhile. Callers only check for this type.
 */
public final class ProfileError extends AccessResult {
}
