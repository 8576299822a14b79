package unnamed;

/** Compose's outlined throwIllegalStateException (illegalState). */
public final class Logs {
    private Logs() {
    }

    public static void illegalState(String message) {
    }
}
