package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * MainActivity's hook into UpdateManager: kind 1 puts each published update state on the screen
 * (the cell appLinkState, read as updateState).
 */
public final class MainActivityHook implements UpdateCallback {
    public final MainActivity activity;
    public final int kind;

    public MainActivityHook(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onUpdateStateChanged(Object state) {
        switch (this.kind) {
            case 1:
                state.getClass();
                this.activity.appLinkState.setValue(state);
                return;
            default:
                throw new IllegalStateException("Unknown hook kind " + this.kind);
        }
    }
}
