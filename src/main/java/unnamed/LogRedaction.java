package unnamed;

import kotlin.text.Regex;

/**
 * The patterns VpnCallbacks.writeLog runs over each olcRTC engine log line, in its order, before
 * the line is kept: each one's matches are replaced with the placeholder the caller gives (a "$1"
 * there keeps the label that group 1 matched, so "room=abc" becomes "room=<room-redacted>").
 * The specific forms (session, peer pair, epoch, MUC, JID, colibri socket, key=value, labelled
 * and bearer secrets, olcrtc links) come before the broad ones (URLs, UUIDs, long hex, labelled
 * ids and rooms, tunnel names, IPv4 and IPv6 addresses, room paths). The URL pattern stops at
 * '<', so a placeholder that an earlier pattern left (wss://&lt;colibri-redacted&gt;) stays.
 * Matching ignores case.
 */
public final class LogRedaction {
    public static final Regex SESSION = new Regex("(?i)\\bsession\\s+\\S+\\s+opened");
    public static final Regex PEER = new Regex("(?i)(\\bpeers?\\b[:=]?\\s*)[^\\s>]+\\s*->\\s*\\S+");
    public static final Regex EPOCH = new Regex("(?i)(\\bepoch\\b\\s*[:=]?\\s*)[^\\s,;)]+");
    public static final Regex MUC = new Regex("(?i)(\\bmuc\\b\\s*[:=]?\\s*)[^\\s,;)]+");
    public static final Regex JID = new Regex("(?i)\\b[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,}(?:/[^\\s,;)]+)?");
    public static final Regex COLIBRI_URL = new Regex("(?i)\\bwss://[^\\s<>\"']*colibri[^\\s<>\"']*");
    public static final Regex KEY_VALUE = new Regex(
            "(?i)\\b(key|key_hex|keyhex|token|lease_token|access_token|refresh_token|secret|password|passwd|pass|pwd|auth|signature|sig|credential)\\s*=\\s*[^\\s&,;)]+");
    public static final Regex PREFIXED_SECRET = new Regex(
            "(?i)\\b((?:key|token|secret|password|credential)s?\\s*:\\s*)[^\\s,;)]+");
    public static final Regex BEARER = new Regex("(?i)\\bbearer\\s+[a-z0-9._~+/=-]+");
    public static final Regex OLCRTC_URL = new Regex("(?i)\\bolcrtc://\\S+");
    public static final Regex URL = new Regex("(?i)\\b(?:https?|wss?)://[^\\s<>\"']+");
    public static final Regex UUID = new Regex("(?i)\\b[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}\\b");
    public static final Regex HEX = new Regex("(?i)\\b[0-9a-f]{16,}\\b");
    public static final Regex IDENTIFIER = new Regex(
            "(?i)\\b((?:client|device|holder|lease|install|user|account|profile|participant|endpoint)[_ -]?id\\b\\s*[:=]?\\s*)[^\\s,;)]+");
    public static final Regex ROOM = new Regex("(?i)(\\broom(?:[_ -]?(?:id|name))?\\b\\s*[:=]?\\s*)(?!<)[^\\s,;)]+");
    public static final Regex TUNNEL = new Regex("(?i)\\btun(?:nel)?[-_][a-z0-9]+\\b");
    public static final Regex IPV4_ADDRESS = new Regex("\\b(?:\\d{1,3}\\.){3}\\d{1,3}(?::\\d{1,5})?\\b");
    public static final Regex IPV6_ADDRESS = new Regex(
            "(?i)(?<![0-9a-z:.])\\[?(?:(?:[0-9a-f]{1,4}:){7}[0-9a-f]{1,4}|(?:[0-9a-f]{1,4}:){0,6}[0-9a-f]{0,4}::(?:[0-9a-f]{1,4}:){0,6}[0-9a-f]{0,4})\\]?(?::\\d{1,5})?(?![0-9a-z:])");
    public static final Regex ROOM_PATH = new Regex("(?i)/(?:rooms?|r|conference|meet)/[^\\s/?#,;)]+");

    private LogRedaction() {
    }
}
