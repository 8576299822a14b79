package unnamed;

/** kotlin's IntRange as LongList reads it: first and last, inclusive. */
public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
