package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under its shortened name: i is invoke. An implementer overrides
 * either one; the other calls it.
 */
public interface qd0 extends Function1<Object, Object>, ce0 {
    default Object i(Object a) {
        return invoke(a);
    }

    @Override
    default Object invoke(Object a) {
        return i(a);
    }
}
