package unnamed;

/**
 * A recovery code check that failed (FetchStateJob): published as the check's result, its message
 * is the text shown to the user.
 */
public final class NetworkException extends Exception implements CheckResult {
    public NetworkException(String message) {
        super(message);
    }
}
