package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * kotlin.jvm.functions.Function2 under its shortened name: h is invoke. An implementer overrides
 * either one; the other calls it.
 */
public interface ud0 extends Function2<Object, Object, Object>, ce0 {
    default Object h(Object a, Object b) {
        return invoke(a, b);
    }

    @Override
    default Object invoke(Object a, Object b) {
        return h(a, b);
    }
}
