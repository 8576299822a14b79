/*
 * Presents the keys of a PagingBuffer as a Set: size, lookup, emptiness, clearing, single adds and
 * removals all go straight to the buffer, so the view and the buffer share one state. Bulk add,
 * remove and retain null-check their argument and run the buffer's checkIsMutable before falling
 * back to BaseSet's inherited versions.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class BackedKeySet extends BaseSet implements Serializable {
   public final PagingBuffer backingMap;
   public static final BackedKeySet EMPTY = new BackedKeySet(PagingBuffer.EMPTY);

   public BackedKeySet(PagingBuffer backing) {
      super(0);
      // getClass() throws NullPointerException when backing is null, so no set is built over a
      // missing buffer.
      backing.getClass();
      this.backingMap = backing;
   }

   public BackedKeySet() {
      this(new PagingBuffer());
   }

   @Override
   public final int getSize() {
      return this.backingMap.count;
   }

   @Override
   public final boolean add(Object element) {
      PagingBuffer map = this.backingMap;
      int index = map.addKey(element);
      boolean added;
      // A non-negative index from addKey counts as an insertion; any negative result makes add
      // report false.
      if (index >= 0) {
         added = true;
      } else {
         added = false;
      }

      return added;
   }

   @Override
   public final boolean addAll(Collection elements) {
      elements.getClass();
      this.backingMap.checkIsMutable();
      return super.addAll(elements);
   }

   @Override
   public final void clear() {
      this.backingMap.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.backingMap.containsKey(element);
   }

   @Override
   public final boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      PagingBuffer map = this.backingMap;
      map.getClass();
      return new EntryIterator(map, 1);
   }

   @Override
   public final boolean remove(Object element) {
      PagingBuffer map = this.backingMap;
      map.checkIsMutable();
      int index = map.findKey(element);
      // A negative index from findKey leaves the buffer untouched and reports false.
      if (index < 0) {
         return false;
      }

      map.removeEntryAt(index);
      return true;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      elements.getClass();
      this.backingMap.checkIsMutable();
      return super.removeAll(elements);
   }

   @Override
   public final boolean retainAll(Collection elements) {
      elements.getClass();
      this.backingMap.checkIsMutable();
      return super.retainAll(elements);
   }
}
