package unnamed;

/**
 * Kotlin's check() failure under a shortened name: a throws IllegalStateException.
 */
public final class av {
    private av() {
    }

    public static void a(String message) {
        throw new IllegalStateException(message);
    }
}
