package unnamed;

import java.net.URI;
import java.util.Locale;

/**
 * The rule every update address must pass before UpdateManager opens it: an absolute https URL
 * with a host and no user info. Which hosts are allowed is UpdateManager.isAllowedHost's part.
 */
public final class UrlPolicy {
    private UrlPolicy() {
    }

    public static boolean isSecure(String url) {
        if (url == null) {
            return false;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && scheme.toLowerCase(Locale.ROOT).equals("https")
                && host != null && !host.isEmpty() && uri.getRawUserInfo() == null;
    }
}
