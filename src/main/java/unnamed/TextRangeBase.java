/*
 * Base for range finders that keep the text and return start/end index pairs.
 */
package unnamed;

public abstract class TextRangeBase {
   public final int[] pairBuffer = new int[2];
   public String text;

   public abstract int[] computeEndRange(int index);

   public abstract int[] computeStartRange(int index);

   /**
    * Every call reuses the one pairBuffer array, so a caller must read the pair before the next
    * call; a negative or empty range gives null.
    */
   public final int[] makeRange(int start, int end) {
      if (start >= 0 && end >= 0 && start != end) {
         int[] pair = pairBuffer;
         pair[0] = start;
         pair[1] = end;
         return pair;
      }

      return null;
   }

   public final String requireText() {
      String text = this.text;
      if (text != null) {
         return text;
      }

      rr.c0("text");
      throw null;
   }
}
