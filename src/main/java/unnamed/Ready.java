package unnamed;

/**
 * ValidationState that stores no fields. Equality succeeds for the same instance, and toString
 * always returns Ready(verification=null).
 */
public final class Ready implements ValidationState {

   public Ready(Verification verification) {
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other instanceof Ready) {
         throw null;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      throw null;
   }

   @Override
   public final String toString() {
      return new StringBuilder("Ready(verification=").append((Object) null).append(")").toString();
   }
}
