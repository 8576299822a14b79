package unnamed;

/**
 * The device-proof key's public half as DeviceProofKey.getPublicKeyInfo gives it: keyHash, the
 * lowercase hex SHA-256 of the SPKI encoding (64 characters), and publicKey, that SPKI encoding as
 * URL-safe Base64 without padding (what the backend's device_public_key and public_key_spki_b64
 * carry).
 */
public final class PublicKeyInfo {
    public final String keyHash;
    public final String publicKey;

    public PublicKeyInfo(String keyHash, String publicKey) {
        this.keyHash = keyHash;
        this.publicKey = publicKey;
    }
}
