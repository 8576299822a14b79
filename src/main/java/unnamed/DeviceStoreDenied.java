package unnamed;

/**
 * Status when access has expired: the card asks to renew it first. Callers only check for this
 * type.
 */
public final class DeviceStoreDenied extends AccessResult {
}
