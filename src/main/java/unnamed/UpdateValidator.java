package unnamed;

import kotlin.text.Regex;

/**
 * The field rules of the update manifest's payload (MultiStepTask kind 0): SHA256_PATTERN for the
 * APK and certificate digests (64 hex digits, either case; they are lowercased after the check),
 * and isValidApkUrl for the APK address (UrlPolicy's https rule, at most 2048 characters).
 */
public final class UpdateValidator {
    public static final Regex SHA256_PATTERN = new Regex("[0-9a-fA-F]{64}");

    private UpdateValidator() {
    }

    public static boolean isValidApkUrl(String url) {
        return url != null && url.length() <= 2048 && UrlPolicy.isSecure(url);
    }
}
