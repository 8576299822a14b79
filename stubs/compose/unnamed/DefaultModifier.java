package unnamed;

/** Compose's Modifier companion (the empty modifier) under another name: INSTANCE. */
public final class DefaultModifier implements Modifier {
    public static final DefaultModifier INSTANCE = new DefaultModifier();

    private DefaultModifier() {
    }

    @Override
    public void collect(Modifiers.State state) {
    }
}
