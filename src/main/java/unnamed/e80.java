package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.EmptyMap under a shortened name: e (also instance) is the empty map
 * (MapsKt.emptyMap()).
 */
public final class e80 {
    public static final Map e = MapsKt.emptyMap();
    public static final Map instance = e;

    private e80() {
    }
}
