package unnamed;

import java.net.URI;
import java.util.Locale;

/**
 * The rule every update address must pass before UpdateManager opens it: an absolute https URL
 * with a host and no user info. The one exception is the update host setting
 * (UpdateManager.UPDATE_BASE_PROPERTY) when it names this machine's loopback address over plain
 * http (the backend stand-in): addresses on that same origin pass too. Which hosts are allowed is
 * UpdateManager.isAllowedHost's part; the manifest signature and APK checks apply either way.
 */
public final class UrlPolicy {
    private UrlPolicy() {
    }

    public static boolean isSecure(String url) {
        URI uri = parse(url);
        if (uri == null || uri.getRawUserInfo() != null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null || host.isEmpty()) {
            return false;
        }
        if (scheme.toLowerCase(Locale.ROOT).equals("https")) {
            return true;
        }
        return isConfiguredLoopback(uri);
    }

    /** http on the loopback origin (host and port) that the update host setting names. */
    private static boolean isConfiguredLoopback(URI uri) {
        String configured = System.getProperty(UpdateManager.UPDATE_BASE_PROPERTY);
        URI base = configured == null ? null : parse(configured.trim());
        if (base == null || base.getScheme() == null || base.getHost() == null || base.getRawUserInfo() != null) {
            return false;
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        boolean loopback = host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]") || host.equals("::1");
        return loopback && uri.getScheme().toLowerCase(Locale.ROOT).equals("http")
                && base.getScheme().toLowerCase(Locale.ROOT).equals("http")
                && host.equals(base.getHost().toLowerCase(Locale.ROOT)) && uri.getPort() == base.getPort();
    }

    private static URI parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url);
        } catch (Exception e) {
            return null;
        }
    }
}
