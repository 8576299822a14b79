package unnamed;

/** Compose's PlatformHapticFeedback over a view: perform(type). */
public abstract class ViewHapticPerformer implements HapticPerformer {
    public abstract void perform(int type);
}
