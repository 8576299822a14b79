package unnamed;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import kotlin.text.Regex;

/**
 * The support desk's links (VpnActionHandler kind 4, openTelegramSupport): the code shape that
 * may go into a Telegram start parameter, the Telegram apps tried first, and the web link built
 * from the desk's page link and the support code.
 */
public final class SupportLinks {
    /** A support code after trimming and upper-casing: 4 to 32 letters or digits. */
    public static final Regex codePattern = new Regex("[A-Z0-9]{4,32}");

    /** Telegram clients tried in this order before any handler of tg:// links. */
    public static final List telegramPackages = LangUtils.listOf(new String[] { "org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram" });

    /** A Telegram user name as it stands in a t.me path. */
    public static final Regex deskNamePattern = new Regex("[A-Za-z][A-Za-z0-9_]{3,31}");

    private SupportLinks() {
    }

    /**
     * The support code the settings show and send (start=support_CODE): the account's device id
     * (active_device_id) as the desk looks it up, its letters and digits upper-cased, at least 4
     * long (zeros in front: device 7 gives "0007"; a UUID gives its 32 hex digits). "" without a
     * device, or when it doesn't fit codePattern.
     */
    public static String codeFor(String deviceId) {
        if (deviceId == null) {
            return "";
        }
        StringBuilder code = new StringBuilder();
        for (char ch : deviceId.trim().toUpperCase(Locale.ROOT).toCharArray()) {
            if (ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9') {
                code.append(ch);
            }
        }
        if (code.length() == 0) {
            return "";
        }
        while (code.length() < 4) {
            code.insert(0, '0');
        }
        String result = code.toString();
        return codePattern.matches(result) ? result : "";
    }

    /**
     * The web link of the desk for the code: link must be an https link to t.me or telegram.me
     * (no user info, no port other than 443, no query or fragment) whose path is one user name; the
     * result is https://t.me/NAME with start=support_CODE when the code has the allowed shape, and
     * the bare https://t.me/NAME otherwise. Null when link is null or not such a link.
     */
    public static String buildSupportUrl(String link, String code) {
        if (link == null) {
            return null;
        }
        URI uri;
        try {
            uri = new URI(link.trim());
        } catch (Throwable e) {
            return null;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null || !scheme.toLowerCase(Locale.ROOT).equals("https")) {
            return null;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        if (!lowerHost.equals("t.me") && !lowerHost.equals("telegram.me")) {
            return null;
        }
        if (uri.getUserInfo() != null || (uri.getPort() != -1 && uri.getPort() != 443) || uri.getRawQuery() != null || uri.getRawFragment() != null) {
            return null;
        }
        String path = uri.getRawPath();
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        String name = path.substring(1);
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        if (!deskNamePattern.matches(name)) {
            return null;
        }
        String normalizedCode = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (!codePattern.matches(normalizedCode)) {
            return "https://t.me/" + name;
        }
        return "https://t.me/" + name + "?start=support_" + normalizedCode;
    }
}
