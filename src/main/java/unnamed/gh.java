package unnamed;

/**
 * Kotlin's throw helpers under a shortened name: h is error(message).
 */
public final class gh {
    private gh() {
    }

    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}
