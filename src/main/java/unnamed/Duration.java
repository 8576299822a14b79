package unnamed;

/**
 * kotlin.time.Duration as the boxed value Java can build: rawValue in Kotlin's encoding
 * (nanoseconds shifted left by one, or milliseconds shifted left by one with the low bit set).
 * INVALID is a raw value no Duration has (the parser's failure marker).
 */
public final class Duration {
    public static final long INVALID = Long.MIN_VALUE;

    public final long rawValue;

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Duration && ((Duration) o).rawValue == rawValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(rawValue);
    }
}
