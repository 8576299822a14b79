package unnamed;

/**
 * The subscription page is being opened since startedAt (elapsedRealtime); opened is true once
 * the page was handed to the browser.
 */
public final class ProgressRunning extends PageProgress {
    public final long startedAt;
    public final boolean opened;

    public ProgressRunning(long startedAt, boolean opened) {
        this.startedAt = startedAt;
        this.opened = opened;
    }
}
