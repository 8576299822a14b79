package unnamed;

/**
 * Kotlin's outlined throws under another name: fail is the NoSuchElementException of first { }
 * without a match, illegalState is error(message).
 */
public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new java.util.NoSuchElementException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
