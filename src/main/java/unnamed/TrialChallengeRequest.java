package unnamed;

/** Body of POST /mobile/trial/challenge: the install id and the device key (b64url SPKI). */
public final class TrialChallengeRequest {
    public final String installId;
    public final String devicePublicKey;

    public TrialChallengeRequest(String installId, String devicePublicKey) {
        this.installId = installId;
        this.devicePublicKey = devicePublicKey;
    }
}
