package unnamed;

/**
 * Status when the whitelist route did not let the connection through (kind RestrictedBootstrap):
 * the message offers to retry or to switch networks.
 */
public final class FailedState extends AccessResult {
    public final String message;
    public final ErrorCodes kind;

    public FailedState(String message, ErrorCodes kind) {
        this.message = message;
        this.kind = kind;
    }

    /**
     * Kotlin's constructor with defaults as the compiled calls make it: mask 4 (bit 2) says the
     * third parameter, which nothing reads and this class does not keep, took its default; the
     * kind is given (null only when bit 1 is set, then RestrictedBootstrap).
     */
    public FailedState(String message, ErrorCodes kind, int mask) {
        this(message, (mask & 2) != 0 && kind == null ? ErrorCodes.RestrictedBootstrap : kind);
    }
}
