package unnamed;

/**
 * Compose's TextRange statics over a range packed in a long (start in the high 32 bits, end in the
 * low 32): equal compares two ranges, format prints one as TextRange.toString does; base is the
 * companion slot that TextClassificationResult's hashCode reads and drops.
 */
public final class KeyMatcher {
    public static final int base = 0;

    private KeyMatcher() {
    }

    public static boolean equal(long range, long other) {
        return range == other;
    }

    public static String format(long range) {
        return "TextRange(" + ((int) (range >> 32)) + ", " + ((int) range) + ')';
    }
}
