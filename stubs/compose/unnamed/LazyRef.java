package unnamed;

/** Kotlin's Lazy as SavedState's SavedStateHandlesProvider reads it: getValue. */
public interface LazyRef {
    Object getValue();
}
