package unnamed;

/** The shared value ModifierUtils keeps, holding its ModifierConfig. */
public final class ModifierCache {
    public final ModifierConfig config;

    public ModifierCache(ModifierConfig config) {
        this.config = config;
    }
}
