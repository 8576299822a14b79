package unnamed;

/**
 * kotlin.UInt's box under a shortened name: e holds the 32 bits, read as unsigned.
 */
public final class bf2 implements Comparable {
    public final int e;

    public bf2(int e) {
        this.e = e;
    }

    @Override
    public int compareTo(Object other) {
        return Integer.compareUnsigned(this.e, ((bf2) other).e);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof bf2 && ((bf2) other).e == this.e;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.e);
    }

    @Override
    public String toString() {
        return Integer.toUnsignedString(this.e);
    }
}
