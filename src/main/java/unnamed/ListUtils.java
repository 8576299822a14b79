package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.CollectionsKt helpers under a changed name: listOf, singletonList,
 * sizeOrDefault (collectionSizeOrDefault), firstOrNull, pickOrNull (firstOrNull), take (count
 * first) and joinTo with its default mask; and parseCandidates, the whitelist candidates stored as
 * a JSON array of CacheEntry objects (CacheEntry.listFromJson: a missing or malformed text gives
 * an empty list).
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T pickOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> take(int count, Iterable<? extends T> iterable) {
        return (List<T>) CollectionsKt.take(iterable, count);
    }

    /**
     * joinTo$default with the separator fixed to a line break (the only caller's constant, dropped
     * from the call): mask bits 4, 8, 16, 32, 64 mark prefix, postfix, limit, truncated, transform
     * as defaults.
     */
    public static <A extends Appendable> A joinTo(Iterable iterable, A buffer, Function1 transform, int mask) {
        return (A) CollectionsKt.joinTo(iterable, buffer, "\n",
                "", "", -1, "...",
                (mask & 64) != 0 ? null : transform);
    }

    public static List parseCandidates(String json) {
        return CacheEntry.listFromJson(json);
    }
}
