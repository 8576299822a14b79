package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * kotlin.jvm.functions.Function4 under its shortened name (the callers only pass it on).
 */
public interface wd0 extends Function4<Object, Object, Object, Object, Object>, ce0 {
}
