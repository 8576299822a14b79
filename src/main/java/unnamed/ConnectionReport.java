package unnamed;

/**
 * Body of POST /mobile/connection-reports, sent after a VPN session: which tunnel ran
 * ("olcrtc_whitelist" or "xray"), how many servers were in play and which one was active, the
 * session's start and end (epoch ms), whether the user started it, and the device context (model,
 * battery optimisation, always-on and lockdown VPN, carrier, network type, Android version).
 */
public final class ConnectionReport {
    public final String tunnel;
    public final int serverCount;
    public final String serverId;
    public final long startedAtMs;
    public final long endedAtMs;
    public final boolean userInitiated;
    public final String deviceModel;
    public final boolean batteryOptimized;
    public final boolean alwaysOn;
    public final boolean lockdown;
    public final String carrier;
    public final String networkType;
    public final String osVersion;

    public ConnectionReport(String tunnel, int serverCount, String serverId, long startedAtMs, long endedAtMs, boolean userInitiated, String deviceModel, boolean batteryOptimized, boolean alwaysOn, boolean lockdown, String carrier, String networkType, String osVersion) {
        this.tunnel = tunnel;
        this.serverCount = serverCount;
        this.serverId = serverId;
        this.startedAtMs = startedAtMs;
        this.endedAtMs = endedAtMs;
        this.userInitiated = userInitiated;
        this.deviceModel = deviceModel;
        this.batteryOptimized = batteryOptimized;
        this.alwaysOn = alwaysOn;
        this.lockdown = lockdown;
        this.carrier = carrier;
        this.networkType = networkType;
        this.osVersion = osVersion;
    }

    @Override
    public final String toString() {
        return "ConnectionReport(tunnel=" + this.tunnel + ", serverCount=" + this.serverCount + ", serverId=" + this.serverId + ", startedAtMs=" + this.startedAtMs + ", endedAtMs=" + this.endedAtMs + ", userInitiated=" + this.userInitiated + ")";
    }
}
