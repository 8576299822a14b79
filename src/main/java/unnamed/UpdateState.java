package unnamed;

/**
 * The app update state the screen shows (MainActivity.appLinkState, MainScreen argument 15):
 * IdleState until UpdateManager publishes another: CheckingState, UpToDateState, ReadyState,
 * DownloadingState, DownloadedState or ErrorState (ScreenContent kind 4 draws each).
 */
public abstract class UpdateState {
}
