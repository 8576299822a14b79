package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** The iterator of a filtering sequence (FilterSequence), as the compiled code builds it. */
public final class FilterIterator implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public FilterIterator(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }
}
