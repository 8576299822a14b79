package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.EmptyMap under a changed name. Callers read it as EMPTY, e or INSTANCE; all
 * three are the shared empty map.
 */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();
    public static final Map EMPTY = INSTANCE;
    public static final Map e = INSTANCE;

    private EmptyMap() {
    }
}
