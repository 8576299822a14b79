package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.ListBuilder;

/**
 * kotlin.collections helpers under a changed name: sortedWith, last, collectionOf (setOf of an
 * array), sizeOrDefault (collectionSizeOrDefault) and seal (CollectionsKt.build, ending a
 * buildList).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static <T> Set<T> collectionOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** Ends a list builder; a list that is not the library's builder is copied read-only. */
    public static List seal(List builder) {
        if (builder instanceof ListBuilder) {
            return CollectionsKt.build(builder);
        }
        return Collections.unmodifiableList(CollectionsKt.toList(builder));
    }
}
