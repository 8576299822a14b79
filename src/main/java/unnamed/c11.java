package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt helpers under a shortened name: k0 is toMap of an Iterable of pairs.
 */
public final class c11 {
    private c11() {
    }

    public static Map k0(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }
}
