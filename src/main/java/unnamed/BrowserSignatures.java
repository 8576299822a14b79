package unnamed;

/**
 * The signing certificates MainActivity.openInCustomTab trusts for a Custom Tab browser, as the
 * SHA-256 fingerprints of their certificates in lowercase hex. Every signer of the browser must
 * match; a fingerprint that is not listed rejects the browser, so an unknown signer never opens the
 * login or payment page.
 */
public final class BrowserSignatures {
    /**
     * Google Chrome's release signing certificate. Yandex Browser's fingerprint is not known here,
     * so ru.yandex.searchplugin stays rejected until it is added to this alternation.
     */
    public static final AppLinkPatterns trustedFingerprint = new AppLinkPatterns(
            "f0fd6c5b410f25cb25c3b53346c8972fae30f8ee7411df910480ad6b2d60db83");

    private BrowserSignatures() {
    }
}
