package unnamed;

/**
 * The default mode that the application start puts in AppContainer.preferences. R8 put two of
 * Compose's Alignment.Vertical values in the same holder: TOP (Alignment.Top) and CENTER
 * (Alignment.CenterVertically), as ComposeBlockLambda reads them. create is WorkManager's
 * Logger.tagWithPrefix (WorkLogger.tag), which Data's static init calls (DataConstants).
 */
public final class DefaultMode {
    public static final DefaultMode DEFAULT = new DefaultMode();
    public static final VerticalAlignment TOP = new VerticalAlignment(android.view.Gravity.TOP);
    public static final VerticalAlignment CENTER = new VerticalAlignment(android.view.Gravity.CENTER_VERTICAL);

    private DefaultMode() {
    }

    public static String create(String name) {
        return WorkLogger.tag(name);
    }
}
