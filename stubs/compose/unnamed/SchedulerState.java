package unnamed;

/** Compose's Recomposer.State (the ones asked here). */
public enum SchedulerState {
    ShutDown,
    ShuttingDown
}
