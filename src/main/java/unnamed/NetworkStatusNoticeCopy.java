/*
 * Immutable pair of a title and a detail text, compared, hashed and printed by both fields.
 */
package unnamed;

public final class NetworkStatusNoticeCopy {
   public final String title;
   public final String detail;

   public NetworkStatusNoticeCopy(String title, String detail) {
      this.title = title;
      this.detail = detail;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other instanceof NetworkStatusNoticeCopy) {
            NetworkStatusNoticeCopy copy = (NetworkStatusNoticeCopy)other;
            // Both fields are compared with equals directly, so they are expected non-null, as
            // hashCode also assumes.
            if(this.title.equals(copy.title) && this.detail.equals(copy.detail)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.detail.hashCode() + this.title.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return StringFormatter.join5("NetworkStatusNoticeCopy(title=", this.title, ", detail=", this.detail, ")");
   }
}
