package unnamed;

/**
 * Small helpers merged into one class. hashCombine is the generated hashCode step for an object
 * field: (hash + value.hashCode()) * factor (value must be non-null).
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static int hashCombine(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }
}
