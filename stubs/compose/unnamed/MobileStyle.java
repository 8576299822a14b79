package unnamed;

/** The style kind 25 gives on a non-TV device (its DEFAULT). */
public final class MobileStyle {
    public static Object DEFAULT;
}
