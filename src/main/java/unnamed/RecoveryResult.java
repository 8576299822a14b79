package unnamed;

/**
 * POST /mobile/account/recovery: the account a recovery code belongs to, now bound to this device,
 * with fresh tokens and its subscription status.
 */
public final class RecoveryResult implements CheckResult {
    public final String accessToken;
    public final String refreshToken;
    public final long userId;
    public final String deviceId;
    public final String subscriptionStatus;

    public RecoveryResult(String accessToken, String refreshToken, long userId, String deviceId, String subscriptionStatus) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.deviceId = deviceId;
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public final String toString() {
        return "RecoveryResult(accessToken=[secret], refreshToken=" + (this.refreshToken == null ? "null" : "[secret]") + ", userId=" + this.userId + ", deviceId=" + this.deviceId + ", subscriptionStatus=" + this.subscriptionStatus + ")";
    }
}
