package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt.addAll under a changed name, with the elements first and the
 * destination second as DispatchTask calls it: every element is added to destination in order.
 */
public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static boolean addAll(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
