package unnamed;

/** The default factory of LocalProviders' second dynamic local. */
public final class DefaultFactories {
    public static final DefaultFactories secondDynamicDefault = new DefaultFactories();

    private DefaultFactories() {
    }
}
