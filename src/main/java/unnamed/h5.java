package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * A bag of statics under a shortened name. Its kotlinx.coroutines member: V is
 * kotlinx.coroutines.internal.threadContextElements, which counts the ThreadContextElements of a
 * context: 0 when there are none, the element itself when there is one, else their number.
 */
public final class h5 {
    private h5() {
    }

    public static Object V(CoroutineContext context) {
        return context.<Object>fold(0, (countOrElement, element) -> {
            if (!(element instanceof ThreadContextElement)) {
                return countOrElement;
            }
            int count = countOrElement instanceof Integer ? (Integer) countOrElement : 1;
            return count == 0 ? element : (Object) (count + 1);
        });
    }
}
