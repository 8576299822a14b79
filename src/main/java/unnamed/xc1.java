package unnamed;

/** Helpers under a shortened name: g closes a closeable (kotlin's AutoCloseable.closeFinally with no cause); c folds a style into a hash. */
public final class xc1 {
    private xc1() {
    }

    public static void g(Object closeable) throws Exception {
        if (closeable != null) {
            ((AutoCloseable) closeable).close();
        }
    }

    public static int c(TextStyle style, int hash, int factor) {
        return 0;
    }
}
