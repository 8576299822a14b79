package unnamed;

/**
 * The predicate of Sequence.filterNotNull: true for null. FilteredSequence drops what it matches
 * when built with sendWhen false.
 */
public final class FilterPredicate implements qd0 {
    public static final FilterPredicate INSTANCE = new FilterPredicate();

    @Override
    public final Object i(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
