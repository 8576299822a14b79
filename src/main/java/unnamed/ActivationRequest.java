package unnamed;

/**
 * An offline activation request as OfflineActivation.createActivationRequest makes it: its id,
 * the short code shown to the user (the first 10 characters of the id, upper-cased) and the
 * signed request JSON to hand over.
 */
public final class ActivationRequest {
    public final String requestId;
    public final String shortCode;
    public final String requestJson;

    public ActivationRequest(String requestId, String shortCode, String requestJson) {
        this.requestId = requestId;
        this.shortCode = shortCode;
        this.requestJson = requestJson;
    }

    @Override
    public final String toString() {
        return "ActivationRequest(requestId=" + this.requestId + ", shortCode=" + this.shortCode + ")";
    }
}
