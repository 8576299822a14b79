package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * Screen callbacks with one argument bound to MainActivity (MainScreen argument 12): kind 0 opens
 * the given page in a trusted Custom Tab browser and answers whether it opened
 * (MainActivity.openInCustomTab, which shows a hint when no trusted browser qualifies).
 */
public final class ActivityArgTask implements qd0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityArgTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.kind) {
            case 0: {
                String url = (String) obj;
                url.getClass();
                return Boolean.valueOf(this.activity.openInCustomTab(url));
            }
            default:
                throw new IllegalStateException("Unknown activity task " + this.kind);
        }
    }
}
