package unnamed;

import java.util.Comparator;

/**
 * The first comparator of the network ranking in MainActivity.findActiveNetworkInfo (compareBy
 * under a changed name): kind 24 orders NetworkCandidates by whether they are the system default
 * network, false before true, so the default one is the greatest.
 */
public final class RankingKey implements Comparator {
    public final int kind;

    public RankingKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 24:
                return Boolean.compare(((NetworkCandidate) a).isDefault, ((NetworkCandidate) b).isDefault);
            default:
                throw new IllegalStateException("Unknown ranking key " + this.kind);
        }
    }
}
