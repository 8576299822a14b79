package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

/**
 * kotlinx.coroutines' undispatched start of a scope coroutine under a shortened name: n is
 * startUndispatchedOrReturn (alwaysNotifyParent true) or its IgnoreTimeout form (false). o is
 * Compose's IntRect.toAndroidRect, declared only.
 */
public final class kq1 {
    private kq1() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object n(ScopeCoroutine coroutine, boolean alwaysNotifyParent, Object receiver, Object block) {
        if (alwaysNotifyParent) {
            return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, (Function2) block);
        }
        return UndispatchedKt.startUndispatchedOrReturnIgnoreTimeout(coroutine, receiver, (Function2) block);
    }

    public static android.graphics.Rect o(fn0 rect) {
        return null;
    }
}
