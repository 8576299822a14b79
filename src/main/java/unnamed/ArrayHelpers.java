package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under a changed name: asList. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
