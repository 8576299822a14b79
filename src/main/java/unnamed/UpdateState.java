package unnamed;

/**
 * The app update state the screen shows (MainActivity.appLinkState, MainScreen argument 15):
 * IdleState until UpdateManager publishes another. The other states belong to the update issue.
 */
public abstract class UpdateState {
}
