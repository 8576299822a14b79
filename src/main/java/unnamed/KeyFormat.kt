package unnamed

import java.nio.charset.StandardCharsets

/**
 * The form an announcement scope (the active device id) takes inside storage keys: the per-device
 * announcement cache "announcement_active_cache.<normalize(scope)>" (AnnouncementStore kind 1,
 * AnnouncementReader) and the scope key of the notification registry (Delays.scopeKey).
 *
 * The scope is trimmed, and a null or blank one is the shared "unbound" scope, as in
 * MainActivity.getActiveDeviceId and NoticePrefs. Letters, digits, '.', '_' and '-' are kept; every
 * other UTF-8 byte is written as %XX (upper-case hex), so the result never holds ':' or white space
 * (PreferenceStore refuses such keys) and two different scopes never share a key.
 */
object KeyFormat {
    @JvmStatic
    fun normalize(scope: String?): String {
        val trimmed = scope?.trim()
        val id = if (trimmed.isNullOrEmpty()) "unbound" else trimmed
        val out = StringBuilder(id.length)
        for (b in id.toByteArray(StandardCharsets.UTF_8)) {
            val c = (b.toInt() and 0xff).toChar()
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '.' || c == '_' || c == '-') {
                out.append(c)
            } else {
                out.append('%').append(HEX[(b.toInt() shr 4) and 0xf]).append(HEX[b.toInt() and 0xf])
            }
        }
        return out.toString()
    }

    private const val HEX = "0123456789ABCDEF"
}
