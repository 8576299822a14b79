package unnamed;

/**
 * The update state once a verified APK is staged: what is left is the install (ScreenContent's
 * "Установить").
 */
public final class DownloadedState extends UpdateState {
    public static final DownloadedState INSTANCE = new DownloadedState();

    private DownloadedState() {
    }

    @Override
    public final String toString() {
        return "Downloaded";
    }
}
