/*
 * Static forwards to the Kotlin standard library, so Java callers can reach listOf,
 * collectionSizeOrDefault, areEqual and the uninitialized-property exception through one class.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers under a changed name: listOf and collectionSizeOrDefault (CollectionsKt),
 * areEqual and throwUninitialized (Intrinsics.areEqual, throwUninitializedPropertyAccessException).
 */
public final class LangUtils {
    private LangUtils() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Gives the iterable's size when it is a Collection, otherwise defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String propertyName) {
        // Always throws, so a caller never continues past this call.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
