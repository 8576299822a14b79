package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * kotlin.LazyKt under a changed name: create is lazy, with or without a thread-safety mode.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyHolder create(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyValue(mode, initializer);
    }

    public static LazyHolder create(Function0 initializer) {
        return new LazyValue(initializer);
    }
}
