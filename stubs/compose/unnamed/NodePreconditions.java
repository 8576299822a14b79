package unnamed;

/** Compose UI's internal precondition helpers (illegalState throws). */
public final class NodePreconditions {
    public static void illegalState(String message) {
    }
}
