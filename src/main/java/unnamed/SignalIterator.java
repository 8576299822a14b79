package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * kotlinx.coroutines.channels.BufferedChannel's iterator under a changed name, as its callers step
 * it by hand: hasNext takes the continuation and may give COROUTINE_SUSPENDED, next gives the
 * element that hasNext found. It drives the real channel's iterator.
 */
public final class SignalIterator {
    private final ChannelIterator iterator;

    public SignalIterator(ReceiveChannel channel) {
        this.iterator = channel.iterator();
    }

    public Object hasNext(Continuation continuation) {
        return this.iterator.hasNext(continuation);
    }

    public Object next() {
        return this.iterator.next();
    }
}
