package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.CollectionsKt helpers under a shortened name: n0 contains, w0 minus (element
 * first), o0 distinct, B0 take (count first), x0 plus, p0 first, u0 last, v0 lastOrNull, E0
 * toIntArray, t0 joinToString with its default mask, m0 asSequence.
 */
public final class qr {
    private qr() {
    }

    static ArrayList asArrayList(List list) {
        return list instanceof ArrayList ? (ArrayList) list : new ArrayList(list);
    }

    public static boolean n0(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static ArrayList w0(Object element, Iterable iterable) {
        return asArrayList(CollectionsKt.minus(iterable, element));
    }

    public static List o0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static List B0(int count, Iterable iterable) {
        return CollectionsKt.take(iterable, count);
    }

    public static ArrayList x0(Collection collection, Iterable elements) {
        return asArrayList(CollectionsKt.plus(collection, elements));
    }

    public static Object p0(List list) {
        return CollectionsKt.first(list);
    }

    public static Object u0(List list) {
        return CollectionsKt.last(list);
    }

    public static Object v0(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static int[] E0(Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }

    /** joinToString$default: mask bits 1, 2, 4, 8, 16, 32 mark separator, prefix, postfix, limit, truncated, transform as defaults. */
    public static String t0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static zh m0(Iterable iterable) {
        return new zh(iterable);
    }
}
