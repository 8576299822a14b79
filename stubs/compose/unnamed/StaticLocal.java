package unnamed;

/** Compose's StaticProvidableCompositionLocal: a local with its default factory. */
public final class StaticLocal implements LocalKey {
    public final Object defaultFactory;

    public StaticLocal(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
