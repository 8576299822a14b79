package unnamed;

import java.time.Instant;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * The two announcement filters of UrlUtils.filterByTime, kinds numbered as in LambdaDispatcher,
 * the merged lambda class they were compiled into (its kinds 4 and 5):
 * kind 4 holds a set of ids and answers whether the announcement's id is in it (the dismissed ids
 * that filterByTime drops); kind 5 holds an instant and answers whether the announcement's expiry
 * (Announcement.timestamp, expires_at) is after it.
 */
public final class AnnouncementPredicate implements Function1 {
    public final int kind;
    public final Object target;

    public AnnouncementPredicate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 4:
                return ((Set) this.target).contains(((Announcement) value).id);
            case 5: {
                Instant before = (Instant) this.target;
                Instant instant;
                // Any parse failure, including a null timestamp, yields false instead of throwing.
                // An equal instant is not after, so it also gives false.
                try {
                    instant = Instant.parse(((Announcement) value).timestamp);
                } catch (Throwable th) {
                    instant = null;
                }
                return Boolean.valueOf(instant != null && instant.isAfter(before));
            }
            default:
                throw new IllegalStateException("AnnouncementPredicate kind " + this.kind);
        }
    }
}
