package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Holds coroutine helpers under shortened names: e0 is kotlin.coroutines.intrinsics.intercepted, z
 * is kotlinx.coroutines.channels.Channel(capacity) with the default SUSPEND overflow.
 */
public final class fn1 {
    private fn1() {
    }

    public static Continuation e0(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Channel(capacity); mask and the last argument stand for the defaulted parameters. */
    public static pp z(int capacity, int mask, Object unused) {
        return new pp(ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null));
    }
}
