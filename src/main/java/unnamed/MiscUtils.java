package unnamed;

/**
 * Small helpers merged into one class. hashCombine is the generated hashCode step for an object
 * field: (hash + value.hashCode()) * factor (value must be non-null). release closes a held
 * resource (the onboarding's physical network reservation). hashObject folds a text style into a
 * hash (LayoutSpec's hashCode; a plain shell).
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static int hashCombine(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    public static void release(AutoCloseable resource) throws Exception {
        if (resource != null) {
            resource.close();
        }
    }

    public static int hashObject(TextStyle style, int hash, int factor) {
        return 0;
    }
}
