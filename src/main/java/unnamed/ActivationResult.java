package unnamed;

import java.time.Instant;

/**
 * A verified offline activation package (ActivationVerifier.verifyActivation): its id, the request
 * it answers, its expiry, the bootstrap capability and the olcRTC profile to import.
 */
public final class ActivationResult {
    public final String packageId;
    public final String requestId;
    public final Instant expiresAt;
    public final String capability;
    public final String olcrtcUri;

    public ActivationResult(String packageId, String requestId, Instant expiresAt, String capability, String olcrtcUri) {
        this.packageId = packageId;
        this.requestId = requestId;
        this.expiresAt = expiresAt;
        this.capability = capability;
        this.olcrtcUri = olcrtcUri;
    }
}
