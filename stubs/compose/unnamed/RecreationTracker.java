package unnamed;

import java.util.Set;

/** SavedState's Recreator.SavedStateProvider: the class names to recreate (classNames). */
public class RecreationTracker {
    public Set<String> classNames;

    public RecreationTracker(AnnouncementStoreLibraryParts registry) {
    }
}
