package unnamed;

import java.time.Instant;
import java.util.Comparator;

/**
 * The announcement orders of UrlUtils, kinds numbered as in the merged comparator class they were
 * compiled into: kind 8 sorts the list the screen shows (filterByTime), kind 9 the merged list the
 * cache keeps (mergeDistinct, whose first 100 entries AnnouncementStore stores). Both put the
 * newest first: published_at descending as an instant, entries whose published_at does not parse
 * after all others, and equal times by id, so the order is total and stable across syncs.
 */
public final class AnnouncementComparator implements Comparator {
    public final int kind;

    public AnnouncementComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 8:
            case 9: {
                Announcement first = (Announcement) a;
                Announcement second = (Announcement) b;
                Instant firstTime = parse(first.publishedAt);
                Instant secondTime = parse(second.publishedAt);
                if (firstTime == null || secondTime == null) {
                    if (firstTime != secondTime) {
                        return firstTime == null ? 1 : -1;
                    }
                } else {
                    int result = secondTime.compareTo(firstTime);
                    if (result != 0) {
                        return result;
                    }
                }
                return first.id.compareTo(second.id);
            }
            default:
                throw new IllegalStateException("AnnouncementComparator kind " + this.kind);
        }
    }

    private static Instant parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Instant.parse(text.trim());
        } catch (Throwable th) {
            return null;
        }
    }
}
