package unnamed;

/** androidx.collection's shared empty arrays: the empty long array (LongList calls it a, LongHashSet LONGS). */
public final class EmptyArrays {
    public static final long[] LONGS = new long[0];
    public static final long[] a = LONGS;

    private EmptyArrays() {
    }
}
