package unnamed;

/** The style kind 25 gives on a TV (leanback) device (its DEFAULT). */
public final class TvStyle {
    public static Object DEFAULT;
}
