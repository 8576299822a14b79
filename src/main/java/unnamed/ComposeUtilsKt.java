package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * A bag of static helpers. Its Kotlin members: setOf, minusElement, plusElement (SetsKt.setOf,
 * minus, plus of one element).
 */
public final class ComposeUtilsKt {
    private ComposeUtilsKt() {
    }

    public static Set setOf(Object... elements) {
        return SetsKt.setOf(elements);
    }

    public static Set minusElement(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set plusElement(Set set, Object element) {
        return SetsKt.plus(set, element);
    }
}
