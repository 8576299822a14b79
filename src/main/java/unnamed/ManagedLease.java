/*
 * Immutable lease record of a lease id, holder id, generation and acknowledgement flag; equality
 * and hashing use all four fields.
 */
package unnamed;

public final class ManagedLease {
   public final String leaseId;
   public final String holderId;
   public final String generation;
   public final boolean ackRequired;

   public ManagedLease(String leaseId, String holderId, String generation, boolean ackRequired) {
      // getClass() makes construction throw NullPointerException if either id or the generation is
      // null.
      leaseId.getClass();
      holderId.getClass();
      generation.getClass();
      this.leaseId = leaseId;
      this.holderId = holderId;
      this.generation = generation;
      this.ackRequired = ackRequired;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ManagedLease)) {
         return false;
      } else {
         ManagedLease lease = (ManagedLease)other;
         if(!KtHelpers.areEqual(this.leaseId, lease.leaseId)) {
            return false;
         } else if(!KtHelpers.areEqual(this.holderId, lease.holderId)) {
            return false;
         } else if(!KtHelpers.areEqual(this.generation, lease.generation)) {
            return false;
         } else {
            return this.ackRequired == lease.ackRequired;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.ackRequired) + MiscUtils.hashCombine(MiscUtils.hashCombine(this.leaseId.hashCode() * 31, 31, this.holderId), 31, this.generation);
   }

   @Override
   public final String toString() {
      // Only generation and ackRequired are printed; the lease and holder ids stay out of the
      // text.
      return "ManagedLease(generation=" + this.generation + ",ackRequired=" + this.ackRequired + ")";
   }
}
