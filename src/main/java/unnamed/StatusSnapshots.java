package unnamed;

/**
 * The transport label of a session's status: "olcrtc_whitelist" for an olcRTC session, "xray"
 * otherwise, as the status broadcast's transport_mode names them.
 */
public final class StatusSnapshots {
    private StatusSnapshots() {
    }

    public static String of(boolean olcrtc) {
        return olcrtc ? "olcrtc_whitelist" : "xray";
    }
}
