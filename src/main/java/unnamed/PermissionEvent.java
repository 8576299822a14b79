package unnamed;

import java.util.Objects;

/**
 * The subscription state of the account (core.model.SubscriptionState in the app's own terms):
 * what the backend's account state says about the subscription, as cached in the store under
 * cached_subscription_{active,label,plan_code,status,renews_at,is_vip} with cached_server_time_offset_ms
 * (SetFactory.readCachedSubscription builds it from there). SubscriptionUtils.getStatus turns it
 * into a SubscriptionStatus; the reminder receivers and MainActivity's
 * syncSubscriptionNotifications schedule reminders from it.
 *
 * Fields: active; planName, the plan's display label (cached_subscription_label, checked for
 * "trial"-like words); planCode, the plan's code ("trial" for a trial; cached_subscription_plan_code);
 * status, the backend's status text; expiresAtIso, the expiry
 * (renews_at) as ISO text or null; vip; expired, set when the app found the subscription expired
 * locally (SubscriptionUtils.renewIfExpired), false in a cached state; serverTimeOffsetMs, server
 * time minus device time. SubscriptionUtils (Kotlin) reads expiresAtIso as expiresAt and
 * serverTimeOffsetMs as clockOffsetMillis, through the two getters below.
 */
public final class PermissionEvent {
    public final boolean active;
    public final String planName;
    public final String planCode;
    public final String status;
    public final String expiresAtIso;
    public final boolean vip;
    public final boolean expired;
    public final long serverTimeOffsetMs;

    /**
     * The last argument is the default-argument mask that the compiled callers pass along with
     * the values; every value given here is used as it is, so the mask changes nothing.
     */
    public PermissionEvent(boolean active, String planName, String planCode, String status, String expiresAtIso,
            boolean vip, boolean expired, long serverTimeOffsetMs, int mask) {
        this.active = active;
        this.planName = planName == null ? "" : planName;
        this.planCode = planCode;
        this.status = status == null ? "" : status;
        this.expiresAtIso = expiresAtIso;
        this.vip = vip;
        this.expired = expired;
        this.serverTimeOffsetMs = serverTimeOffsetMs;
    }

    /**
     * A copy of the state with the expired flag and the server time offset replaced; every other
     * field is taken from the original. The mask is the compiled copy's default-argument mask and
     * changes nothing (the reschedule receiver passes 511 with the offset it re-derived, which
     * must be kept).
     */
    public static PermissionEvent copy(PermissionEvent original, boolean expired, long serverTimeOffsetMs, int mask) {
        return new PermissionEvent(original.active, original.planName, original.planCode, original.status,
                original.expiresAtIso, original.vip, expired, serverTimeOffsetMs, 0);
    }

    public final String getExpiresAt() {
        return this.expiresAtIso;
    }

    public final long getClockOffsetMillis() {
        return this.serverTimeOffsetMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionEvent)) {
            return false;
        }
        PermissionEvent that = (PermissionEvent) other;
        return this.active == that.active && this.vip == that.vip && this.expired == that.expired
                && this.serverTimeOffsetMs == that.serverTimeOffsetMs && this.planName.equals(that.planName)
                && Objects.equals(this.planCode, that.planCode) && this.status.equals(that.status)
                && Objects.equals(this.expiresAtIso, that.expiresAtIso);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.active, this.planName, this.planCode, this.status, this.expiresAtIso, this.vip,
                this.expired, this.serverTimeOffsetMs);
    }

    /** The plan's code, as the screen reads it. */
    public final String getPlanId() {
        return planCode;
    }
}
