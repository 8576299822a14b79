package unnamed;

/**
 * The code login's entry state (ObserverJob kind 0): the method the code goes by ("email"), the
 * recipient typed, and the message of the last send that failed (null before one failed). A failed
 * send publishes a new one with the same method and recipient and the message.
 */
public final class CodeEntryState {
    public final String method;
    public final String recipient;
    public final String message;

    public CodeEntryState(String method, String recipient, String message) {
        this.method = method;
        this.recipient = recipient;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "CodeEntryState(method=" + this.method + ", message=" + this.message + ")";
    }
}
