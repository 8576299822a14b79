/*
 * Modifier element that creates and updates a FocusNode bound to a focus requester; equality and
 * hash come from that requester alone.
 */
package unnamed;

final class FocusRequesterElement extends AbstractHolder {
   public final FocusHandle focusRequester;

   public FocusRequesterElement(FocusHandle focusRequester) {
      this.focusRequester = focusRequester;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FocusRequesterElement)) {
         return false;
      } else {
         FocusRequesterElement element = (FocusRequesterElement)other;
         if(!KtHelpers.areEqual(this.focusRequester, element.focusRequester)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final NodeBase create() {
      FocusNode node = new FocusNode();
      node.requester = this.focusRequester;
      return node;
   }

   @Override
   public final void update(NodeBase base) {
      FocusNode node = (FocusNode)base;
      // The node leaves its old requester's registry before rebinding and joins the new one after,
      // so it stays registered with one requester at a time; create sets the requester without
      // adding the node to any registry.
      node.requester.registry.remove(node);
      node.requester = this.focusRequester;
      node.requester.registry.add(node);
   }

   @Override
   public final int hashCode() {
      return this.focusRequester.hashCode();
   }

   @Override
   public final String toString() {
      return "FocusRequesterElement(focusRequester=" + this.focusRequester + ")";
   }
}
