package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * kotlin.jvm.internal.Intrinsics under another name: equal is areEqual, compareInts is compare.
 * findLocal is Compose's currentValueOf(node, local), merged here (a plain shell).
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static Object findLocal(NodeBase node, Object key) {
        return null;
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compareInts(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
