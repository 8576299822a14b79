package unnamed;

/**
 * GET /mobile/account: the account behind the access token and its subscription as the backend
 * sees it now. subscriptionActive, planLabel, subscriptionStatus, renewsAt (ISO-8601) and vip are
 * what the cached_subscription_* keys keep; planCode is the plan's code ("trial" for a trial);
 * serverTimeMs is the backend's clock when it answered (for cached_server_time_offset_ms);
 * boundElsewhere says the account's access is held by another device, activeDeviceName names it.
 */
public final class AccountState {
    public final long userId;
    public final String deviceId;
    public final String email;
    public final boolean emailVerified;
    public final boolean subscriptionActive;
    public final String planCode;
    public final String planLabel;
    public final String subscriptionStatus;
    public final String renewsAt;
    public final boolean vip;
    public final long serverTimeMs;
    public final boolean boundElsewhere;
    public final String activeDeviceName;

    public AccountState(long userId, String deviceId, String email, boolean emailVerified, boolean subscriptionActive, String planCode, String planLabel, String subscriptionStatus, String renewsAt, boolean vip, long serverTimeMs, boolean boundElsewhere, String activeDeviceName) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.email = email;
        this.emailVerified = emailVerified;
        this.subscriptionActive = subscriptionActive;
        this.planCode = planCode;
        this.planLabel = planLabel;
        this.subscriptionStatus = subscriptionStatus;
        this.renewsAt = renewsAt;
        this.vip = vip;
        this.serverTimeMs = serverTimeMs;
        this.boundElsewhere = boundElsewhere;
        this.activeDeviceName = activeDeviceName;
    }

    @Override
    public final String toString() {
        // The e-mail address is personal data and is not shown.
        return "AccountState(userId=" + this.userId + ", deviceId=" + this.deviceId + ", subscriptionActive=" + this.subscriptionActive + ", planCode=" + this.planCode + ", subscriptionStatus=" + this.subscriptionStatus + ", renewsAt=" + this.renewsAt + ", vip=" + this.vip + ")";
    }
}
