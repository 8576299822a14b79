package unnamed;

import java.util.Locale;

/**
 * Several unrelated members merged under one name: icon (Compose's text pointer icon),
 * cacheEntryOf, the whitelist candidate a session was made from (its profile, state and lease),
 * and formatDecimal, a float with one decimal as Compose prints geometry.
 */
public final class JobUtils {
    /** The width and offset keys of a layout animation's property writes (MultiCaseFunctionLibraryParts kind 22). */
    public static Object WIDTH;
    public static Object OFFSET;

    /** The text pointer icon (Android's PointerIcon.TYPE_TEXT, 1008) that text fields show on hover. */
    public static final pk1 icon = new AndroidPointerIcon(1008);

    private JobUtils() {
    }

    public static CacheEntry cacheEntryOf(VpnSession session) {
        return session.entry;
    }

    public static String formatDecimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /** A composable of wrapContent's (content slot, modifier lambda, content) (a plain shell, SetFactoryLibraryParts). */
    public static void runJob(Callback callback, e30 block, ut content, ne0 composer, int changed, int defaults) {
    }

    /** Compose's LayoutCoordinates.boundsInRoot(clipBounds) (a plain shell, SetFactoryLibraryParts). */
    public static Bounds boundsOf(LayoutCoordinates2 coordinates, boolean clipBounds) {
        return null;
    }
}
