package unnamed;

/**
 * androidx.collection's ScatterMap group arithmetic as LongHashSet calls it: the empty group
 * (EmptyGroup), normalizeCapacity (roundUpCapacity), loadedCapacity (maxLoad) and unloadedCapacity
 * (toTableCapacity).
 */
public final class HashTables {
    public static final long[] EMPTY_GROUP = {0x80808080808080ffL, -1L};

    private HashTables() {
    }

    public static int roundUpCapacity(int n) {
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }

    public static int maxLoad(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    public static int toTableCapacity(int capacity) {
        return capacity == 7 ? 8 : capacity + (capacity - 1) / 7;
    }
}
