package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under another name, with apply as invoke (MultiCaseFunction
 * implements it by apply). An implementer overrides either one; the other calls it.
 */
public interface Action1 extends Function1<Object, Object>, ce0 {
    default Object apply(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
