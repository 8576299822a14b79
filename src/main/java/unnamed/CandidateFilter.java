package unnamed;

import kotlin.jvm.functions.Function1;

/** Keeps the network snapshot entries that have traits (a NetworkEntry predicate for a sequence filter). */
public final class CandidateFilter implements Function1<Object, Boolean> {
    public static final CandidateFilter INSTANCE = new CandidateFilter();

    private CandidateFilter() {
    }

    @Override
    public Boolean invoke(Object entry) {
        return ((NetworkEntry) entry).traits != null;
    }
}
