package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * Work MainActivity posts to its window: kind 0, posted from onResume, offers the Huawei
 * background dialog once the frame is drawn (showBackgroundDialog checks whether it is due).
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.showBackgroundDialog();
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
