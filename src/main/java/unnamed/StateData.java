package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * What the loaded connection screen shows: the VPN status, the subscription, the notice line, the
 * transport (bypass) mode, the whitelist host entries, the live session status (viewMode) and the
 * routes' latencies from the last connection check (proxyStatus).
 */
public final class StateData {
    public final AccessResult status;
    public final PermissionEvent subscription;
    public final CachedSnapshot notice;
    public final BypassMode mode;
    public final List hosts;
    public final Status viewMode;
    public final ProxyStatus proxyStatus;

    public StateData(AccessResult status, PermissionEvent subscription, CachedSnapshot notice, BypassMode mode, List hosts,
            Status viewMode) {
        this(status, subscription, notice, mode, hosts, viewMode, ProxyStatus.NONE);
    }

    public StateData(AccessResult status, PermissionEvent subscription, CachedSnapshot notice, BypassMode mode, List hosts,
            Status viewMode, ProxyStatus proxyStatus) {
        this.status = status;
        this.subscription = subscription;
        this.notice = notice;
        this.mode = mode;
        this.hosts = hosts;
        this.viewMode = viewMode;
        this.proxyStatus = proxyStatus;
    }

    /**
     * Kotlin's copy with defaults as the callers compile it: a set bit of mask keeps the field.
     * The slots and their bits: status (bit 0), notice (bit 3), mode (bit 4), hosts (bit 6),
     * viewMode (bit 8), proxyStatus (slot 7, bit 9). The other slots stand for fields no caller of
     * this class replaces; they are ignored.
     */
    public static StateData copy(StateData d, AccessResult status, CachedSnapshot notice, BypassMode mode, Object unused4,
            List hosts, Status viewMode, Object proxyStatus, Object unused8, int mask) {
        return new StateData((mask & 1) != 0 ? d.status : status, d.subscription, (mask & 8) != 0 ? d.notice : notice,
                (mask & 16) != 0 ? d.mode : mode, (mask & 64) != 0 ? d.hosts : hosts, (mask & 256) != 0 ? d.viewMode : viewMode,
                (mask & 512) != 0 ? d.proxyStatus : (ProxyStatus) proxyStatus);
    }

    /** The same data with another subscription. */
    public final StateData withSubscription(PermissionEvent subscription) {
        return new StateData(status, subscription, notice, mode, hosts, viewMode, proxyStatus);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StateData)) {
            return false;
        }
        StateData o = (StateData) other;
        return Objects.equals(o.status, status) && Objects.equals(o.subscription, subscription)
                && Objects.equals(o.notice, notice) && o.mode == mode && Objects.equals(o.hosts, hosts)
                && Objects.equals(o.viewMode, viewMode) && Objects.equals(o.proxyStatus, proxyStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, subscription, notice, mode, hosts, viewMode, proxyStatus);
    }

    @Override
    public String toString() {
        return "StateData(" + status + ", " + subscription + ", " + notice + ", " + mode + ", " + hosts + ", " + viewMode + ", " + proxyStatus + ")";
    }
}
