/*
 * Static helper returning whatever Defaults.createIntArraySet builds, typed as a set of int
 * arrays.
 */
package unnamed;

import java.util.Set;

public abstract class IntArrayUtils {
   public static Set<int[]> emptyIntArraySet() {
      return Defaults.createIntArraySet();
   }
}
