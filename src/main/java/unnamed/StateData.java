package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What the loaded connection screen shows: the VPN status, the subscription, the notice line, the
 * transport (bypass) mode, the whitelist host entries and the live session status (viewMode).
 */
public final class StateData {
    public final AccessResult status;
    public final PermissionEvent subscription;
    public final CachedSnapshot notice;
    public final BypassMode mode;
    public final List hosts;
    public final Status viewMode;

    public StateData(AccessResult status, PermissionEvent subscription, CachedSnapshot notice, BypassMode mode, List hosts,
            Status viewMode) {
        this.status = status;
        this.subscription = subscription;
        this.notice = notice;
        this.mode = mode;
        this.hosts = hosts;
        this.viewMode = viewMode;
    }

    /**
     * Kotlin's copy with defaults as the callers compile it: a set bit of mask keeps the field.
     * The slots and their bits: status (bit 0), notice (bit 3), mode (bit 4), hosts (bit 6),
     * viewMode (bit 8). The other slots stand for fields no caller of this class replaces; they
     * are ignored.
     */
    public static StateData copy(StateData d, AccessResult status, CachedSnapshot notice, BypassMode mode, Object unused4,
            List hosts, Status viewMode, Object unused7, Object unused8, int mask) {
        return new StateData((mask & 1) != 0 ? d.status : status, d.subscription, (mask & 8) != 0 ? d.notice : notice,
                (mask & 16) != 0 ? d.mode : mode, (mask & 64) != 0 ? d.hosts : hosts, (mask & 256) != 0 ? d.viewMode : viewMode);
    }

    /** The same data with another subscription. */
    public final StateData withSubscription(PermissionEvent subscription) {
        return new StateData(status, subscription, notice, mode, hosts, viewMode);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StateData)) {
            return false;
        }
        StateData o = (StateData) other;
        return Objects.equals(o.status, status) && Objects.equals(o.subscription, subscription)
                && Objects.equals(o.notice, notice) && o.mode == mode && Objects.equals(o.hosts, hosts)
                && Objects.equals(o.viewMode, viewMode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, subscription, notice, mode, hosts, viewMode);
    }

    @Override
    public String toString() {
        return "StateData(" + status + ", " + subscription + ", " + notice + ", " + mode + ", " + hosts + ", " + viewMode + ")";
    }
}
