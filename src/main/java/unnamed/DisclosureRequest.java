package unnamed;

/**
 * The VPN disclosure shown before the first connect (VpnActionHandler kind 3, while the pref
 * vpn_disclosure_accepted is false): pendingStart is the start that waits behind it (run once the
 * user accepts), onError the connect flow's error report (told when the user declines).
 */
public final class DisclosureRequest extends BackgroundWarning {
    public final fd0 pendingStart;
    public final qd0 onError;

    public DisclosureRequest(fd0 pendingStart, qd0 onError) {
        this.pendingStart = pendingStart;
        this.onError = onError;
    }
}
