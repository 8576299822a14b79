package unnamed;

/**
 * Compose's IndicationModifierElement (an interaction source and an indication factory) under a
 * changed name; the view-based stand-in draws no indication, so it adds nothing to the view's state.
 */
public final class FactoryElement implements Modifier {
    public final pn0 source;
    public final OptionalFactory factory;

    public FactoryElement(pn0 source, OptionalFactory factory) {
        this.source = source;
        this.factory = factory;
    }

    @Override
    public void collect(Modifiers.State state) {
    }
}
