package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Library iterators merged under one name, kind chosen by the first argument. Kind 4 is
 * kotlin.UIntArray's iterator: it walks an int array and boxes each element as a bf2.
 */
public final class u implements Iterator, KMappedMarker {
    public final int kind;
    public final Object source;
    public int index;

    public u(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        switch (this.kind) {
            case 4:
                return this.index < ((int[]) this.source).length;
            default:
                throw new UnsupportedOperationException("u kind " + this.kind);
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 4: {
                int[] storage = (int[]) this.source;
                int i = this.index;
                if (i >= storage.length) {
                    throw new NoSuchElementException(String.valueOf(i));
                }
                this.index = i + 1;
                return new bf2(storage[i]);
            }
            default:
                throw new UnsupportedOperationException("u kind " + this.kind);
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
