package unnamed;

/** Compose ui helpers under another holder: color is Color(argb), painterResource, testTag. */
public final class UiUtils {
    private UiUtils() {
    }

    public static long color(long argb) {
        return Colors.fromArgb(argb);
    }

    public static ImagePainter painterResource(int resId, ne0 composer, int changed) {
        return new ImagePainter(resId);
    }

    public static Modifier testTag(u21 modifier, String tag) {
        return Modifiers.then(modifier, s -> s.tag = tag);
    }
}
