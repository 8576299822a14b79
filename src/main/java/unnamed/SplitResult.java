/*
 * Takes the item and key lists of a SplitSource, sharing the same list objects.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitResult {
   public final ArrayList items;
   public final ArrayList keys;

   public SplitResult(SplitSource sourceWriter) {
      super();
      int count = sourceWriter.count;
      this.items = sourceWriter.items;
      this.keys = sourceWriter.keys;
   }
}
