package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * MapBuilder's iterators under a changed name, kind chosen by the second argument: 0 values,
 * 1 keys (KeysItr). It walks the live slots in order; remove drops the last returned entry.
 */
public final class EntryIterator implements Iterator, KMappedMarker {
    public final PagingBuffer map;
    public final int kind;
    private int next;
    private int last = -1;

    public EntryIterator(PagingBuffer map, int kind) {
        this.map = map;
        this.kind = kind;
        skip();
    }

    private void skip() {
        while (this.next < this.map.keys.size() && !this.map.isPresent(this.next)) {
            this.next++;
        }
    }

    @Override
    public boolean hasNext() {
        return this.next < this.map.keys.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.last = this.next++;
        skip();
        return this.kind == 1 ? this.map.keys.get(this.last) : this.map.values.get(this.last);
    }

    @Override
    public void remove() {
        if (this.last == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        this.map.checkIsMutable();
        this.map.removeEntryAt(this.last);
        this.last = -1;
    }
}
