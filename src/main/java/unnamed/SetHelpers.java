package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * kotlin.collections.SetsKt under a changed name: setOf one element, and plus (a new insertion
 * ordered set of the elements and one more).
 */
public final class SetHelpers {
    private SetHelpers() {
    }

    public static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }

    public static LinkedHashSet plus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.add(element);
        return result;
    }
}
