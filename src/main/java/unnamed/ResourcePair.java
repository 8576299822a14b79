/*
 * Holds a SemanticsNode together with a Bounds; both final fields are set once.
 */
package unnamed;

public final class ResourcePair {
   public final SemanticsNode primaryPart;
   public final Bounds secondaryPart;

   public ResourcePair(SemanticsNode primaryPart, Bounds secondaryPart) {
      this.primaryPart = primaryPart;
      this.secondaryPart = secondaryPart;
   }
}
