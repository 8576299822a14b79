package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * kotlin.jvm.functions.Function3 under its shortened name: f is invoke. An implementer overrides
 * either one; the other calls it.
 */
public interface vd0 extends Function3<Object, Object, Object, Object>, ce0 {
    default Object f(Object a, Object b, Object c) {
        return invoke(a, b, c);
    }

    @Override
    default Object invoke(Object a, Object b, Object c) {
        return f(a, b, c);
    }
}
