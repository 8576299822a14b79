package unnamed;

/**
 * The code login's state once a code was sent (ObserverJob kind 0): the id of the code request,
 * where the code went as the backend shows it (a masked address), the method, the backend's note
 * and a message line (none when built with mask bit 16, Kotlin's default-argument constructor).
 */
public final class CodeSentState {
    public final String requestId;
    public final String target;
    public final String method;
    public final String details;
    public final String message;

    public CodeSentState(String requestId, String target, String method, String details, String message) {
        this.requestId = requestId;
        this.target = target;
        this.method = method;
        this.details = details;
        this.message = message;
    }

    public CodeSentState(String requestId, String target, String method, String details, String message, int mask) {
        this(requestId, target, method, details, (mask & 16) != 0 ? null : message);
    }

    @Override
    public final String toString() {
        return "CodeSentState(requestId=" + this.requestId + ", method=" + this.method + ")";
    }
}
