package unnamed;

/** SavedState's SavedStateRegistry.SavedStateProvider; nothing is asked of it here. */
public interface StateProvider {
}
