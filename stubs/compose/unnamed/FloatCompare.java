package unnamed;

/** Kotlin's Float equality as Compose's elements compare their fields (Float.compare, so NaN equals NaN). */
public final class FloatCompare {
    private FloatCompare() {
    }

    public static boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean sameValue(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equal(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    /** A boxed float value (Task2LibraryParts kind 15), a plain shell. */
    public FloatCompare(float value) {
    }
}
