package unnamed;

import java.util.Comparator;

/**
 * The order of the activated whitelist candidates before they become sessions: healthier first
 * (lower state), then the lease that lasts longer (later expiry), then by profile id; the last
 * one becomes the default selection.
 */
public final class EntryComparator implements Comparator<Object> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        CacheEntry first = (CacheEntry) a;
        CacheEntry second = (CacheEntry) b;
        int byState = Integer.compare(first.state, second.state);
        if (byState != 0) {
            return byState;
        }
        int byExpiry = Long.compare(second.expiresAtMs, first.expiresAtMs);
        if (byExpiry != 0) {
            return byExpiry;
        }
        return first.profileId.compareTo(second.profileId);
    }
}
