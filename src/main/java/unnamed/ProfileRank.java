package unnamed;

/**
 * The ranking key of connectCandidates: the last profile that connected (it goes first) and
 * the kind of ranking (0 all usable profiles, 1 only those with a closed circuit).
 */
public final class ProfileRank {
    public final String lastGoodId;
    public final int kind;

    public ProfileRank(String lastGoodId, int kind) {
        this.lastGoodId = lastGoodId;
        this.kind = kind;
    }
}
