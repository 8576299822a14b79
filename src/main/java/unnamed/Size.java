/*
 * Packs two floats into one long, the first in the high 32 bits and the second in the low 32 bits,
 * and offers static helpers over that form; an instance only wraps the long for equality, hashing
 * and printing.
 */
package unnamed;

public final class Size {
    public final long a;

    public Size(long j) {
        this.a = j;
    }

    public static final boolean a(long j, long j2) {
        return j == j2;
    }

    public static final float b(long j) {
        // Masking with 0x7fffffff clears each half's sign bit, so b returns the smaller absolute
        // value: for -3 and 2 it gives 2.
        return Math.min(Float.intBitsToFloat((int) ((j >> 32) & 0x7fffffffL)),
                Float.intBitsToFloat((int) (j & 0x7fffffffL)));
    }

    public static final boolean c(long j) {
        // Uses non-short-circuit |, so both halves are decoded even for the sentinel that d prints
        // as Size.Unspecified; a zero or negative half makes the result true.
        return j == 9205357640488583168L | Float.intBitsToFloat((int) (j >> 32)) <= 0.0f
                | Float.intBitsToFloat((int) (j & 4294967295L)) <= 0.0f;
    }

    public static String d(long j) {
        return j == 9205357640488583168L ? "Size.Unspecified"
                : "Size(" + JobUtils.formatDecimal(Float.intBitsToFloat((int) (j >> 32))) + ", "
                        + JobUtils.formatDecimal(Float.intBitsToFloat((int) (4294967295L & j))) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Size) && this.a == ((Size) obj).a;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public final String toString() {
        return d(this.a);
    }
}
