/*
 * A single-ended FIFO buffer: addLast writes after the last item and removeFirst takes from head,
 * both wrapping by the array length; size and isEmpty read count, and add always reports true.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * kotlin.collections.ArrayDeque under a changed name, with its storage open to the callers: count
 * items start at elements[head] and wrap around the array, which grows as needed. Not thread
 * safe; callers hold their own lock.
 */
public final class RingDeque extends AbstractCollection<Object> {
    /**
     * Starts with 10 slots and only ever doubles, so the length stays nonzero and the modulo in
     * every index is defined.
     */
    public Object[] elements = new Object[10];
    public int head;
    public int count;

    public RingDeque() {
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean isEmpty() {
        return this.count == 0;
    }

    public final void addLast(Object item) {
        // When full, copying by offset from head unwraps the items: with head 7 and length 10,
        // elements 7..9 then 0..6 land in grown 0..9, head becomes 0 and the new item goes to slot
        // 10.
        if (this.count == this.elements.length) {
            Object[] grown = new Object[this.elements.length * 2];
            for (int i = 0; i < this.count; i++) {
                grown[i] = this.elements[(this.head + i) % this.elements.length];
            }
            this.elements = grown;
            this.head = 0;
        }
        this.elements[(this.head + this.count) % this.elements.length] = item;
        this.count++;
    }

    @Override
    public final boolean add(Object item) {
        addLast(item);
        return true;
    }

    public final Object removeFirst() {
        if (this.count == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = this.elements[this.head];
        // Nulling the vacated slot drops the deque's reference so the removed object can be
        // collected; clear relies on every free slot already being null and only wipes occupied
        // ones.
        this.elements[this.head] = null;
        this.head = (this.head + 1) % this.elements.length;
        this.count--;
        return first;
    }

    @Override
    public final void clear() {
        for (int i = 0; i < this.count; i++) {
            this.elements[(this.head + i) % this.elements.length] = null;
        }
        this.head = 0;
        this.count = 0;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new Iterator<Object>() {
            int index;

            @Override
            public boolean hasNext() {
                return this.index < RingDeque.this.count;
            }

            @Override
            public Object next() {
                if (this.index >= RingDeque.this.count) {
                    throw new NoSuchElementException();
                }
                return RingDeque.this.elements[(RingDeque.this.head + this.index++) % RingDeque.this.elements.length];
            }
        };
    }
}
