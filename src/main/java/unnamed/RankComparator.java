package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders whitelist profile ids for a connect round: the last good profile first, the others in
 * their order in order (the candidate list), ids not in it last. The sort is stable, so equal
 * ranks keep their order.
 */
public final class RankComparator implements Comparator<Object> {
    public final ProfileRank rank;
    public final List order;
    public final int kind;

    public RankComparator(ProfileRank rank, List order, int kind) {
        this.rank = rank;
        this.order = order;
        this.kind = kind;
    }

    private int rankOf(Object id) {
        if (id != null && id.equals(this.rank.lastGoodId)) {
            return -1;
        }
        int index = this.order.indexOf(id);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(rankOf(first), rankOf(second));
    }
}
