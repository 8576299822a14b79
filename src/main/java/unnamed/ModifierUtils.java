/*
 * Holds a shared ModifierCache built once at class load, and a helper that appends a
 * FactoryElement only when a factory is present.
 */
package unnamed;

public abstract class ModifierUtils {
    public static final ModifierCache cache;

    static {
        ModifierConfig config = new ModifierConfig(14);
        cache = new ModifierCache(config);
    }

    public static final Modifier appendOptional(Modifier modifier, pn0 source, OptionalFactory factory) {
        if (factory == null) {
            return modifier;
        }
        return modifier.then(new FactoryElement(source, factory));
    }
}
