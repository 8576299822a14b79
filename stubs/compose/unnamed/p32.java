package unnamed;

/**
 * Stand-in for Compose's ProvidableCompositionLocal (compositionLocalOf): a key whose value comes
 * from the nearest provider, else from its default factory. a(value) is `provides`.
 */
public class p32 {
    final fd0 defaultFactory;
    Object defaultValue = yu.a;

    public p32(fd0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public final th1.Provided a(Object value) {
        return new th1.Provided(this, value);
    }

    final Object defaultValue() {
        if (defaultValue == yu.a) {
            defaultValue = defaultFactory.a();
        }
        return defaultValue;
    }
}
