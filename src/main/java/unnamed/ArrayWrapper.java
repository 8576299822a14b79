package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * kotlin.jvm.internal.ArrayIterator under a changed name: walks an object array in order. It
 * drives the library's ArrayIteratorKt.iterator.
 */
public final class ArrayWrapper implements Iterator, KMappedMarker {
    private final Iterator iterator;

    public ArrayWrapper(Object[] array) {
        this.iterator = ArrayIteratorKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
