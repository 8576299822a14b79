/*
 * Thin static forwards to Kotlin's collection and intrinsic helpers, with no state and no
 * instances. Each method returns whatever the Kotlin call returns, so its empty-input and null
 * rules are the library's. The generic methods cast the result without a check.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * kotlin.collections.CollectionsKt helpers under a changed name: distinct, contains, firstOrNull,
 * toSet, toList, asSequence, firstN (take, count first), listOf, mutableListOf,
 * collectionSizeOrDefault, copyToList (toList), copyToSet (toSet), newListBuilder and build
 * (createListBuilder / build of buildList), and equal (Intrinsics.areEqual).
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return (List<T>) CollectionsKt.distinct(iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return (Set<T>) CollectionsKt.toSet(iterable);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return (List<T>) CollectionsKt.toList(iterable);
    }

    public static Sequence asSequence(Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    /**
     * The count comes first and the iterable second, the reverse of take; a negative count makes
     * take throw IllegalArgumentException.
     */
    public static List firstN(int count, Iterable iterable) {
        return CollectionsKt.take(iterable, count);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * Same call as toList.
     */
    public static <T> List<T> copyToList(Iterable<? extends T> iterable) {
        return (List<T>) CollectionsKt.toList(iterable);
    }

    public static <T> Set<T> copyToSet(Iterable<? extends T> iterable) {
        return (Set<T>) CollectionsKt.toSet(iterable);
    }

    /**
     * Add elements to the returned list, then pass it to build; do not change it after build.
     */
    public static List newListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }

    /**
     * Null-safe: two nulls are equal, and a single null is unequal to any value.
     */
    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
