package unnamed;

/**
 * What UpdateManager tells its owner each time it publishes a state (MainActivityHook kind 1 puts
 * it on the screen).
 */
public interface UpdateCallback {
    void onUpdateStateChanged(Object state);
}
