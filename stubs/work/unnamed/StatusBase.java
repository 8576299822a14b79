package unnamed;

/** WorkManager's Operation.State, the base of ProgressState (IN_PROGRESS, SUCCESS). */
public abstract class StatusBase {
}
