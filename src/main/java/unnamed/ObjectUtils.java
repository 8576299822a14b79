package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * collectionSizeOrDefault (kotlin.collections.CollectionsKt) and toJson, the text the service stores
 * whitelist candidates as: a JSON array of CacheEntry objects (CacheEntry.toJsonArray), which
 * ListUtils.parseCandidates reads back.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static String toJson(List candidates) {
        return CacheEntry.toJsonArray(candidates).toString();
    }
}
