package unnamed;

/** Compose's Modifier.Companion under another name (see r21): INSTANCE and none are the empty modifier. */
public final class BaseModifier extends r21 {
    public static final BaseModifier INSTANCE = new BaseModifier();
    public static final BaseModifier none = INSTANCE;

    private BaseModifier() {
    }
}
