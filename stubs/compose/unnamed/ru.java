package unnamed;

/**
 * Compose's ComposeUiNode companion members under a shortened holder (the objects of NodeSetters):
 * b constructor, c setModifier, d setCompositionLocalMap, e setMeasurePolicy, f
 * setCompositeKeyHash, g the attach callback.
 */
public final class ru {
    public static final NodeConstructor b = NodeSetters.constructor;
    public static final Setter c = NodeSetters.setModifier;
    public static final Setter d = NodeSetters.setLocalMap;
    public static final Setter e = NodeSetters.setMeasurePolicy;
    public static final Setter f = NodeSetters.setCompositeKeyHash;
    public static final AttachCallback g = NodeSetters.onAttach;

    private ru() {
    }
}
