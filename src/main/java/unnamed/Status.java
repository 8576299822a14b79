package unnamed;

/**
 * The live VPN session status the screen polls (StatusFactory.read): whether the service runs
 * (connected), its state name (disconnected, connecting, connected, connected_whitelist_fallback,
 * reconnecting, disconnecting, expired, error), the transport mode and the last message.
 */
public final class Status {
    public final boolean connected;
    public final String state;
    public final String transportMode;
    public final String message;

    public Status(boolean connected, String state, String transportMode, String message) {
        this.connected = connected;
        this.state = state;
        this.transportMode = transportMode;
        this.message = message;
    }

    /** Kotlin's constructor with every parameter defaulted: disconnected, no mode, no message. */
    public Status(int mask) {
        this(false, "disconnected", null, null);
    }

    /** The card status for this session state (z42.S maps the service's status name with it). */
    public final AccessResult toAccessResult() {
        String name = state == null ? "" : state;
        switch (name) {
            case "connecting":
                return ProfileEmpty.INSTANCE;
            case "connected":
                return AccessGranted.INSTANCE;
            case "connected_whitelist_fallback":
                return Ok.INSTANCE;
            case "reconnecting":
                return new ProfileError();
            case "disconnecting":
                return ProfileEnd.INSTANCE;
            case "expired":
                return new DeviceStoreDenied("\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f");
            case "error":
                return new ProfileErrorInfo("vpn_session_error", message == null ? "" : message);
            default:
                return Idle.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Status)) {
            return false;
        }
        Status o = (Status) other;
        return o.connected == connected && java.util.Objects.equals(o.state, state)
                && java.util.Objects.equals(o.transportMode, transportMode) && java.util.Objects.equals(o.message, message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(connected, state, transportMode, message);
    }
}
