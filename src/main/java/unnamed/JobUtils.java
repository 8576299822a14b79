package unnamed;

import java.util.Locale;

/**
 * Several unrelated members merged under one name: cacheEntryOf, the whitelist candidate a
 * session was made from (its profile, state and lease), and formatDecimal, a float with one
 * decimal as Compose prints geometry.
 */
public final class JobUtils {
    private JobUtils() {
    }

    public static CacheEntry cacheEntryOf(VpnSession session) {
        return session.entry;
    }

    public static String formatDecimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
