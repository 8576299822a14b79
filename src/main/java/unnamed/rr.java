package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin stdlib statics under a shortened name: f and safeEquals are Intrinsics.areEqual, K is
 * listOf(vararg), J is listOf(element), k is collectionSizeOrDefault, o and newList are
 * createListBuilder, h and build are build(list builder), c0 throws for a lateinit property read
 * before it was set, d0 and e0 are CollectionToArray.toArray (without and with a target array). p is
 * a view model's closeable by key (a plain shell).
 */
public final class rr {
    private rr() {
    }

    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean safeEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static List K(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static List J(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static Object p(Object owner, Object key) {
        return null;
    }

    public static int k(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static List o() {
        return kotlin.collections.CollectionsKt.createListBuilder();
    }

    public static List newList() {
        return kotlin.collections.CollectionsKt.createListBuilder();
    }

    public static List h(List builder) {
        return kotlin.collections.CollectionsKt.build(builder);
    }

    public static List build(List builder) {
        return kotlin.collections.CollectionsKt.build(builder);
    }

    public static void c0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static Object[] d0(java.util.Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    public static Object[] e0(java.util.Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }

    /** Compose's autoSaver(), a plain shell (ComposeMiscUtilsLibraryParts). */
    public static ov1 g;

    /** Compose's Modifier.graphicsLayer(block), a plain shell (ContentLambdaLibraryParts). */
    public static u21 C(u21 modifier, qd0 block) {
        return null;
    }

    /** Compose's Rect.roundToIntRect (a plain shell, SetFactoryLibraryParts). */
    public static RectBounds X(Bounds bounds) {
        return null;
    }
}
