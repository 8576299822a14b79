package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * kotlin.collections.ArraysKt helpers under a shortened name: K contains (int array), S fill
 * (from, to, element, array), Q copyInto with its default mask, Z toList.
 */
public final class yh {
    private yh() {
    }

    public static boolean K(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    public static void S(int fromIndex, int toIndex, Object element, Object[] array) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /** copyInto$default: mask bits 2, 4, 8 mark destinationOffset, startIndex, endIndex as defaults. */
    public static Object[] Q(Object[] source, Object[] destination, int destinationOffset, int startIndex, int mask) {
        return ArraysKt.copyInto(source, destination,
                (mask & 2) != 0 ? 0 : destinationOffset,
                (mask & 4) != 0 ? 0 : startIndex,
                source.length);
    }

    public static List Z(Object[] array) {
        return ArraysKt.toList(array);
    }
}
