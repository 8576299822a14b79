package unnamed;

import android.content.Context;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * A bag of static helpers. Its Kotlin members: setOf, minusElement, plusElement (SetsKt.setOf,
 * minus, plus of one element). readCachedSubscription hands over to SetFactory's, which has the
 * code; it stays here only until MainActivity's call names SetFactory.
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

    /**
     * SetFactory.readCachedSubscription (the first commit's code), kept under this name only for
     * MainActivity's call until that call names SetFactory.
     */
    public static final PermissionEvent readCachedSubscription(Context context) {
        return SetFactory.readCachedSubscription(context);
    }
}
