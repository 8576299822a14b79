package unnamed;

import java.util.Comparator;

/**
 * Comparator.thenBy under a changed name: the previous comparator decides first, and only a tie
 * falls through to this one's key, false before true. The kinds are the NetworkCandidate keys in
 * ranking order: 3 validated, 4 Wi-Fi, 5 cellular, 6 has a DNS server.
 */
public final class ChainedComparator implements Comparator {
    public final Comparator previous;
    public final int kind;

    public ChainedComparator(Comparator previous, int kind) {
        previous.getClass();
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.previous.compare(a, b);
        if (result != 0) {
            return result;
        }
        NetworkCandidate first = (NetworkCandidate) a;
        NetworkCandidate second = (NetworkCandidate) b;
        switch (this.kind) {
            case 3:
                return Boolean.compare(first.validated, second.validated);
            case 4:
                return Boolean.compare(first.wifi, second.wifi);
            case 5:
                return Boolean.compare(first.cellular, second.cellular);
            case 6:
                return Boolean.compare(first.hasDns, second.hasDns);
            default:
                throw new IllegalStateException("Unknown ranking key " + this.kind);
        }
    }
}
