package unnamed;

/** Compose's DynamicProvidableCompositionLocal: a local with its default factory. */
public final class DynamicLocal {
    public final Object defaultFactory;

    public DynamicLocal(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
