package unnamed;

/**
 * Compose runtime statics under a shortened holder: F is rememberComposableLambda, G
 * updateChangedFlags.
 */
public final class yn2 {
    private yn2() {
    }

    public static ut F(int key, Object block, ne0 composer) {
        Object lambda = composer.L();
        if (lambda == yu.a) {
            lambda = new ut(key, true, block);
            composer.g0(lambda);
        } else {
            ((ut) lambda).update(block);
        }
        return (ut) lambda;
    }

    /** The changed flags a restart block passes on; this stand-in keeps them as they are. */
    public static int G(int flags) {
        return flags;
    }
}
