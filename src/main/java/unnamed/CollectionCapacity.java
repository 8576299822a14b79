package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt helpers under a changed name: mapCapacity and capacityFor (both
 * mapCapacity), toMap of an Iterable of pairs, putAll of an array of pairs.
 */
public final class CollectionCapacity {
    private CollectionCapacity() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    /** The pairs are kotlin.Pair or FormField (kotlin.Pair under its changed name, as OfflineActivation builds them). */
    public static void putAll(Map map, Object[] pairs) {
        for (Object pair : pairs) {
            if (pair instanceof FormField) {
                map.put(((FormField) pair).key, ((FormField) pair).value);
            } else {
                map.put(((Pair) pair).getFirst(), ((Pair) pair).getSecond());
            }
        }
    }
}
