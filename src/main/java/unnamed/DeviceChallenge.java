package unnamed;

/**
 * POST /mobile/subscription/challenge: a one-time challenge for opening the subscription link.
 * The device signs canonical with its device key (key_id names the key the backend registered for
 * this device, public_key_spki_b64 is that key, algorithm how to sign); expiresIn is in seconds.
 */
public final class DeviceChallenge {
    public final String challengeId;
    public final String nonce;
    public final long deviceId;
    public final String resourceHash;
    public final String keyId;
    public final String publicKey;
    public final String algorithm;
    public final String canonical;
    public final int expiresIn;

    public DeviceChallenge(String challengeId, String nonce, long deviceId, String resourceHash, String keyId, String publicKey, String algorithm, String canonical, int expiresIn) {
        this.challengeId = challengeId;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.resourceHash = resourceHash;
        this.keyId = keyId;
        this.publicKey = publicKey;
        this.algorithm = algorithm;
        this.canonical = canonical;
        this.expiresIn = expiresIn;
    }

    @Override
    public final String toString() {
        // The nonce is single-use and is not shown.
        return "DeviceChallenge(challengeId=" + this.challengeId + ", deviceId=" + this.deviceId + ", keyId=" + this.keyId + ", algorithm=" + this.algorithm + ", expiresIn=" + this.expiresIn + ")";
    }
}
