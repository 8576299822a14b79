package unnamed;

/**
 * POST /mobile/trial/challenge: the challenge id, the SHA-256 hex of the device key the backend
 * bound it to, the server nonce, and the SHA-256 hex of the bound request JSON (see TrialActivator).
 */
public final class TrialChallenge {
    public final String challengeId;
    public final String deviceKeyHash;
    public final String serverNonce;
    public final String requestHash;

    public TrialChallenge(String challengeId, String deviceKeyHash, String serverNonce, String requestHash) {
        this.challengeId = challengeId;
        this.deviceKeyHash = deviceKeyHash;
        this.serverNonce = serverNonce;
        this.requestHash = requestHash;
    }

    @Override
    public final String toString() {
        return "TrialChallenge(challengeId=" + this.challengeId + ")";
    }
}
