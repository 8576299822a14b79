package unnamed;

/**
 * The app's MaterialTheme wrapper around the main screen (MainActivityContent kind 1): provides
 * the colour scheme (ds.a, a bs) and the typography (te2.a, a TypeScale) and composes the content
 * inside them. dynamicColor asks for the wallpaper colours of Android 12 and later; the stand-in has
 * none, so the app's own light scheme is used either way.
 */
public final class MainActivityThemeKt {
    /** The app's colour scheme: background, text on it, error. One instance, so recompositions keep it. */
    public static final bs COLOR_SCHEME = new bs(Colors.fromArgb(0xFFFEF7FFL), Colors.fromArgb(0xFF1D1B20L),
            Colors.fromArgb(0xFFB3261EL));
    public static final TypeScale TYPOGRAPHY = new TypeScale();

    private MainActivityThemeKt() {
    }

    public static void MainActivityTheme(boolean dynamicColor, ut content, ne0 composer, int changed) {
        composer.provide(new Object[] {ds.a.a(COLOR_SCHEME), te2.a.a(TYPOGRAPHY)}, content);
    }
}
