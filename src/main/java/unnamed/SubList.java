/*
 * Exposes a window of size elements over a BaseList that starts at offset, mapping each view index
 * i to backing index offset + i.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
   public final BaseList backingList;
   public final int offset;
   public final int size;

   public SubList(BaseList backing, int from, int to) {
      super(0);
      this.backingList = backing;
      this.offset = from;
      de2.m(from, to, backing.getSize());
      // The view's length is to minus from, so from 2 and to 5 give a size of 3.
      this.size = to - this.offset;
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final Object get(int index) {
      int size = this.size;
      if (index >= 0 && index < size) {
         return this.backingList.get(this.offset + index);
      } else {
         Errors.throwIndexOutOfBounds(StringConcat.join(index, size, "index: ", ", size: "));
         return null;
      }
   }

   @Override
   public final List subList(int from, int to) {
      de2.m(from, to, this.size);
      BaseList backing = this.backingList;
      int offset = this.offset;
      // Nested views are built on the same backing list with shifted bounds: on a view at offset
      // 2, subList(1, 3) covers backing range 3 to 5.
      return new SubList(backing, from + offset, offset + to);
   }
}
