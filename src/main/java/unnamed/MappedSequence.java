/*
 * Each iterator call walks the source afresh and applies the mapper only as next is called, so no
 * mapped items are stored between passes.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * kotlin.sequences.TransformingSequence under a changed name (Sequence.map): the items of source
 * (a Sequence or an Iterable) passed through mapper (a Function1).
 */
public final class MappedSequence implements Sequence<Object> {
    public final Object source;
    public final Object mapper;

    public MappedSequence(Object source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Iterator<Object> iterator() {
        // A source that is not a Sequence is cast to Iterable, so any other type fails with
        // ClassCastException when iteration starts.
        final Iterator items = this.source instanceof Sequence ? ((Sequence) this.source).iterator()
                : ((Iterable) this.source).iterator();
        final Function1 transform = (Function1) this.mapper;
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                // The mapper runs once per next call and never in hasNext.
                return transform.invoke(items.next());
            }
        };
    }
}
