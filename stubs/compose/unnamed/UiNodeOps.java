package unnamed;

/** Compose's ComposeUiNode constructor and setters under another holder (the objects of NodeSetters). */
public final class UiNodeOps {
    public static final NodeConstructor CONSTRUCTOR = NodeSetters.constructor;
    public static final Setter SET_MEASURE_POLICY = NodeSetters.setMeasurePolicy;
    public static final Setter SET_LOCALS = NodeSetters.setLocalMap;
    public static final Setter SET_KEY_HASH = NodeSetters.setCompositeKeyHash;
    public static final Setter SET_MODIFIER = NodeSetters.setModifier;
    public static final AttachCallback NODE_CALLBACK = NodeSetters.onAttach;

    private UiNodeOps() {
    }
}
