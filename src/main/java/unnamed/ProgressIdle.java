package unnamed;

/**
 * The subscription page is not being opened.
 */
public final class ProgressIdle extends PageProgress {
    public static final ProgressIdle INSTANCE = new ProgressIdle();

    private ProgressIdle() {
    }
}
