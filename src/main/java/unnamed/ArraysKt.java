/*
 * Static forwarders that let Java code reach Kotlin standard-library helpers; each passes its
 * arguments straight through and returns the library's result, with no state of its own.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers gathered under the name ArraysKt (not the library's own class): asList
 * (ArraysKt.asList), areEqual and equalsValue (Intrinsics.areEqual), lazy (LazyKt.lazy),
 * collectionSizeOrDefault, throwIndexOverflow (CollectionsKt), setOfOne (SetsKt.setOf).
 */
public final class ArraysKt {
    private ArraysKt() {
    }

    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }

    /**
     * Null-safe: two nulls are equal, a single null is unequal, otherwise a.equals(b) decides.
     */
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equalsValue(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static LazyHolder lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyValue(mode, initializer);
    }

    /**
     * Gives the size when iterable is a Collection, else defaultSize, as a capacity hint.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * The library call always throws, so this never returns normally.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * The set holds exactly this one element and cannot be changed.
     */
    public static Set setOfOne(Object element) {
        return SetsKt.setOf(element);
    }
}
