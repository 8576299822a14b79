package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/** kotlinx.coroutines' ChannelFlow: its context, capacity and overflow policy. */
public class ChannelFlowBase {
    public CoroutineContext context;
    public int capacity;
    public BufferOverflow overflow;
}
