package unnamed;

/**
 * Progress of opening the protected subscription page (the connection screen's pageState):
 * ProgressIdle, or ProgressRunning while it opens. (VpnConnectionUtilsKt's first commit names it
 * ProgressState, which is the WorkManager operation state in this tree.)
 */
public abstract class PageProgress {
}
