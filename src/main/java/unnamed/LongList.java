/*
 * A growable list of primitive longs. add appends into a backing array that grows by half when
 * full. equals, hashCode and toString look only at the first size elements and ignore spare
 * capacity.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {

    public long[] elements;

    public int size;

    public LongList() {
        this(16);
    }

    /**
     * A capacity of 0 takes EmptyArrays.a instead of allocating, and a negative capacity makes the
     * array allocation throw.
     */
    public LongList(int capacity) {
        long[] initial;

        if (capacity != 0) {
            initial = new long[capacity];
        } else {
            initial = EmptyArrays.a;
        }
        this.elements = initial;
    }

    public final void add(long value) {
        long[] current;
        int oldSize, newSize, grownSize;

        oldSize = this.size;
        newSize = oldSize + 1;

        current = this.elements;
        if (current.length < newSize) {
            long[] copy;
            int capacity;
            // Growth takes the larger of one more slot and 1.5 times the length. With length 16
            // and size 16, newSize is 17 and the growth is 24, so capacity becomes 24. With length
            // 0 or 1 the growth is 0 or 1, so newSize wins (1 or 2).
            grownSize = current.length * 3 / 2;
            capacity = Math.max(newSize, grownSize);
            copy = Arrays.copyOf(current, capacity);
            this.elements = copy;
            current = copy;
        }

        current[oldSize] = value;
        this.size = oldSize + 1;
    }

    @Override
    public final boolean equals(Object other) {
        int index;

        if (other instanceof LongList) {
            LongList otherList = (LongList) other;
            int otherSize = otherList.size;
            index = this.size;
            // Lists of different size are never equal, whatever their capacity. With equal sizes
            // the elements are compared pairwise from range.first to range.last, and the first
            // mismatch returns false.
            if (otherSize == index) {
                long[] ownElements = this.elements;
                long[] otherElements = otherList.elements;
                IndexRange range = RangeUtils.until(0, index);
                index = range.first;
                int last = range.last;
                if (index <= last) {
                    while (ownElements[index] == otherElements[index]) {
                        if (index == last) {
                            return true;
                        }
                        ++index;
                    }
                    return false;
                }
                // An empty range (first greater than last) makes equal sizes enough.
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int count = this.size;
        long[] values = this.elements;
        int hash = 0;
        for (int index = 0; index < count; index++) {
            // Each element adds its hash times 31 and overflow wraps, so the result ignores order:
            // [1, 2] and [2, 1] hash alike, and an empty list hashes to 0.
            hash += Long.hashCode(values[index]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        int count, index;

        StringBuilder builder;
        builder = new StringBuilder();
        builder.append((CharSequence) "[");
        count = this.size;
        long[] values = this.elements;
        index = 0;
        while (true) {
            // Elements are joined with ", " between them, so 5 and 7 print as [5, 7] and an empty
            // list prints as [].
            if (index < count) {
                long value = values[index];
                if (index != -1) {
                    if (index != 0) {
                        builder.append((CharSequence) ", ");
                    }
                    builder.append(value);
                    index += 1;
                    continue;
                } else {
                    builder.append((CharSequence) "...");
                }
            } else {
                builder.append((CharSequence) "]");
            }
            return builder.toString();
        }
    }
}
