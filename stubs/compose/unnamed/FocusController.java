package unnamed;

/** Compose UI's FocusOwner as the focus invalidation flush reads it (active target, root, reset). */
public abstract class FocusController {
    public FocusTarget root;

    public abstract FocusTarget getActiveTarget();

    public abstract void resetFocus();
}
