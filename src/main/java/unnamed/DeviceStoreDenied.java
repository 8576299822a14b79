package unnamed;

/**
 * Status when access has expired: the card asks to renew it first. Callers check for this type
 * (the screen code calls it TextError).
 */
public final class DeviceStoreDenied extends AccessResult {
    /** The text shown, "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f" where a caller gives one. */
    public final String message;

    public DeviceStoreDenied() {
        this(null);
    }

    public DeviceStoreDenied(String message) {
        this.message = message;
    }
}
