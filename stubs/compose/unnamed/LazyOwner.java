package unnamed;

/** The owner (a ViewModelStoreOwner) of SavedState's SavedStateHandlesProvider; nothing is asked of it here. */
public interface LazyOwner {
}
