package unnamed;

/**
 * Compose ui's ComposeUiNode under a shortened name: c is its Companion, which the inline Layout
 * touches before reading the node setters (ru); the stand-in keeps the setters in ru/NodeSetters.
 */
public final class su {
    public static final su c = new su();

    private su() {
    }
}
