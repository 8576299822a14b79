package unnamed;

/**
 * Thrown by MyCoopVpnService.ensureNotStopped when the service stopped or a newer start replaced
 * the running one; the start path catches it and reports the start as cancelled. One shared
 * instance without a stack trace, as it is only a signal.
 */
public final class StaleGenerationException extends RuntimeException {
    public static final StaleGenerationException INSTANCE = new StaleGenerationException();

    private StaleGenerationException() {
        super("start generation is stale", null, false, false);
    }
}
