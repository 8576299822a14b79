package unnamed;

import kotlin.jvm.functions.Function1;

/** Compose foundation's gesture and animation statics under a shortened name (vs1.j). */
public final class vs1 {
    public static void j(aa state, long offset, float threshold, y9 sink, Animation mapper, Function1 next) {
    }
}
