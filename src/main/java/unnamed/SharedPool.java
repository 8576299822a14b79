/*
 * Creates a single static Pool, backed by a DefaultValueProvider, when the class first
 * initializes.
 */
package unnamed;

public abstract class SharedPool {
    public static final Pool shared;

    static {
        DefaultValueProvider provider = new DefaultValueProvider(4);
        shared = new Pool(provider);
    }
}
