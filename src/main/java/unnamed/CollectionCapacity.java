package unnamed;

import java.util.Arrays;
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

    public static void putAll(Map map, Object[] pairs) {
        MapsKt.putAll(map, Arrays.copyOf(pairs, pairs.length, Pair[].class));
    }
}
