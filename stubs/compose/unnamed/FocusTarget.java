package unnamed;

/** Compose UI's FocusTargetNode (its node, attached flag, focus state, refresh). */
public abstract class FocusTarget {
    public boolean attached;
    public ChainNode self;

    public abstract FocusStatus getFocusState();

    public abstract void refreshFocus();

    public static Object resolveState(FocusTarget target) {
        return null;
    }
}
