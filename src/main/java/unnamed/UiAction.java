package unnamed;

/**
 * A step posted to the main thread: kind 2 publishes the download progress (percent) of
 * TaskCoroutine kind 5 on its UpdateManager as a DownloadingState.
 */
public final class UiAction implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public UiAction(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((UpdateManager) this.target).publish(new DownloadingState(Integer.valueOf(this.value)));
                return;
            default:
                throw new IllegalStateException("Unknown action kind " + this.kind);
        }
    }
}
