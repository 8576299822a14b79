/*
 * Java-callable forwards of contains and toSet straight to Kotlin's CollectionsKt, adding no
 * checks, so null and empty input behave as the library does.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under a changed name: contains, toSet. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
