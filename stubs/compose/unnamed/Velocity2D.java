package unnamed;

/** Compose's Velocity (x and y packed as float bits in a long): packedValue, and x, y and minus on the packed value; declared only. */
public final class Velocity2D {
    public long packedValue;

    public static float xOf(long velocity) {
        return 0.0f;
    }

    public static float yOf(long velocity) {
        return 0.0f;
    }

    public static long minus(long velocity, long other) {
        return 0L;
    }
}
