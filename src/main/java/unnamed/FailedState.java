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

    /** Kotlin's constructor with defaults: bit 2 of mask gives the kind RestrictedBootstrap. */
    public FailedState(String message, ErrorCodes kind, int mask) {
        this(message, (mask & 4) != 0 && kind == null ? ErrorCodes.RestrictedBootstrap : kind);
    }
}
