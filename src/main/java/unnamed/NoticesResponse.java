package unnamed;

import java.util.List;

/**
 * The announcements answer: the notices currently published for this device (Announcement) and
 * the ids the backend has withdrawn since (their notifications are cancelled, their cache entries
 * dropped).
 */
public final class NoticesResponse implements ApiResult {
    public final List<Announcement> notices;
    public final List<String> revokedIds;

    public NoticesResponse(List<Announcement> notices, List<String> revokedIds) {
        this.notices = notices;
        this.revokedIds = revokedIds;
    }

    @Override
    public final String toString() {
        return "NoticesResponse(notices=" + this.notices.size() + ", revokedIds=" + this.revokedIds + ")";
    }
}
