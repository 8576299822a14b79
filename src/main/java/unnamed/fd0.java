package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * kotlin.jvm.functions.Function0 under its shortened name: a is invoke. An implementer overrides
 * either one; the other calls it.
 */
public interface fd0 extends Function0<Object>, ce0 {
    default Object a() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return a();
    }
}
