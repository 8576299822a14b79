package unnamed;

/** Compose UI's FocusInvalidationManager (the pending focus targets and listeners, its flush flag). */
public class FocusInvalidationQueue {
    public ObjectSet pendingTargets;
    public ObjectSet pendingListeners;
    public FocusController controller;
    public boolean scheduled;
}
