package unnamed;

/**
 * The connection screen's result when loading failed: the message to show and its kind.
 */
public final class ErrorResult implements Result2 {
    public final String message;
    public final ErrorCodes code;

    public ErrorResult(String message, ErrorCodes code) {
        this.message = message;
        this.code = code;
    }

    /** A failure with its message only (ConnectionTaskLambda kinds 12 and 13). */
    public ErrorResult(String message) {
        this(message, null);
    }

    @Override
    public String toString() {
        return "ErrorResult(" + message + ", " + code + ")";
    }
}
