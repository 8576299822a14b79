package unnamed;

/**
 * Compose ui's ComposeUiNode under a changed name: only its Companion is read (the compiled inline
 * Layout touches it before taking the node constructor, UiNodeOps.CONSTRUCTOR).
 */
public final class UiNodeHolder {
    public static final UiNodeHolder COMPANION = new UiNodeHolder();

    private UiNodeHolder() {
    }
}
