package unnamed;

/**
 * Thrown by the candidate connect when the VPN operation was cancelled
 * (vpn_operation_cancelled); the catch that gets it reports a start cancellation and keeps the
 * network binding. One instance, without a stack trace.
 */
public final class CancelledError extends RuntimeException {
    public static final CancelledError INSTANCE = new CancelledError();

    private CancelledError() {
        super("vpn_operation_cancelled", null, false, false);
    }
}
