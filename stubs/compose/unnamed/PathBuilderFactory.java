package unnamed;

/** Compose's Path() factory (create) and its NaN check's throw (fail). */
public final class PathBuilderFactory {
    private PathBuilderFactory() {
    }

    public static PathHolder create() {
        return null;
    }

    public static void fail(String message) {
    }
}
