package unnamed;

/**
 * Version ordered by major number, then by minor; label and note play no part. For example, 2.5
 * against 2.7 compares as -2, and 3.0 against 2.9 compares as 1.
 */
public final class Version implements Comparable {
   public final int major;
   public final int minor;
   public final String label;
   public final String note;

   public Version(int major, int minor, String label, String note) {
      this.major = major;
      this.minor = minor;
      this.label = label;
      this.note = note;
   }

   @Override
   public final int compareTo(Object other) {
      Version version = (Version) other;
      int diff = this.major - version.major;
      if (diff == 0) {
         return this.minor - version.minor;
      }

      return diff;
   }
}
