package unnamed;

/**
 * Stand-in for AndroidX lifecycle's Lifecycle.State, in its order (a state compares as "at least"
 * another by that order; TaskCoroutineLibraryParts asks for INITIALIZED or later).
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
