/*
 * Wraps an int so it orders and prints as an unsigned 32-bit value, while equals and hashCode
 * compare the raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        // Example: -1 flips to 0x7FFFFFFF and 1 flips to 0x80000001, so -1, unsigned 4294967295,
        // sorts after 1.
        int other = ((UnsignedInt) o).value;
        // flipping the sign bit makes a signed comparison order the values as unsigned
        return CommonUtils.compareInts(this.value ^ 0x80000000, other ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UnsignedInt) {
            int other = ((UnsignedInt) o).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // Masking into a long drops the sign extension, so a value of -1 prints as 4294967295.
        return String.valueOf(value & 0xffffffffL);
    }
}
