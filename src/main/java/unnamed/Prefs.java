package unnamed;

/**
 * Kotlin's Long.toInt() with the result boxed, as LatencyProbe calls it for a millisecond count
 * (the renamed helper stood between the conversion and the nullable Int it returns).
 */
public final class Prefs {
    private Prefs() {
    }

    /** The value as an Int (the low 32 bits, as Long.toInt() keeps them), boxed. */
    public static Integer toInt(long value) {
        return Integer.valueOf((int) value);
    }
}
