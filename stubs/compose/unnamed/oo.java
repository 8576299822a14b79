package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;

/** kotlinx.coroutines' CallbackFlowBuilder (what callbackFlow makes): block, context, capacity, overflow. */
public class oo {
    public oo(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    }
}
