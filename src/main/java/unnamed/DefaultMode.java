package unnamed;

/**
 * The default mode that the application start puts in AppContainer.preferences.
 */
public final class DefaultMode {
    public static final DefaultMode DEFAULT = new DefaultMode();

    private DefaultMode() {
    }
}
