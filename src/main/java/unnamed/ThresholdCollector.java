/*
 * Adapts a long callback argument into a call to vs1.j, together with the current value of source
 * and the fixed threshold, sink, mapper and next captured at construction, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThresholdCollector implements Function1 {
    public final CoroutineOwner source;
    public final float threshold;
    public final y9 sink;
    public final Animation mapper;
    public final Function1 next;

    public ThresholdCollector(CoroutineOwner source, float threshold, y9 sink, Animation mapper, Function1 next) {
        this.source = source;
        this.threshold = threshold;
        this.sink = sink;
        this.mapper = mapper;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long. Any other type fails the cast, and null fails on unboxing.
        long pointer = ((Long) obj).longValue();
        // source.value is read on every call, so each invocation sees the latest value rather than
        // one captured at construction.
        Object element = this.source.value;
        vs1.j((aa) element, pointer, this.threshold, this.sink, this.mapper, this.next);
        return Unit.INSTANCE;
    }
}
