package unnamed;

/**
 * What the connection screen shows, held in its resultState: Empty before the first load,
 * LoadedState with the screen's StateData, SessionStateHolder when the session has to be set up
 * again (after sign-out), ErrorResult when loading failed, DeviceBinding for the device step.
 */
public interface Result2 {
}
