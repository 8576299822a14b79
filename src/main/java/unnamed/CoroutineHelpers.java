package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * kotlinx.coroutines helpers under a changed holder, in their compiled form: isActive is
 * CoroutineScope.isActive, intercepted is Continuation.intercepted, awaitClose is
 * ProducerScope.awaitClose (continuation last). frameSource is Compose's
 * CoroutineContext.monotonicFrameClock, declared only.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object awaitClose(ProducerScope producer, Function0 block, Continuation continuation) {
        return ProduceKt.awaitClose(producer, block, continuation);
    }

    public static FrameClock frameSource(CoroutineContext context) {
        return null;
    }

    /** kotlinx.coroutines' Channel(capacity, onBufferOverflow) factory in its $default form (declared only). */
    public static kotlinx.coroutines.channels.Channel<Object> createChannel(int capacity, int mask, kotlinx.coroutines.channels.BufferOverflow overflow) {
        return null;
    }
}
