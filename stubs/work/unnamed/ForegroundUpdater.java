package unnamed;

/** WorkManager's ForegroundUpdater; nothing is asked of it here. */
public interface ForegroundUpdater {
}
