package unnamed;

/** SavedState's SavedStateRegistry.AutoRecreated; nothing is asked of it here. */
public interface AutoRecreated {
}
