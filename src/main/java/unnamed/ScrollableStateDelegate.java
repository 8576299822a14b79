/*
 * Scroll target that forwards scrolling, raw deltas and the in-progress flag to delegate. It
 * answers canScrollForward and canScrollBackward from derived states computed from position.
 */
package unnamed;

public final class ScrollableStateDelegate implements ScrollableTarget {
   public final ScrollableTarget delegate;
   public final f32 canScrollBackward;
   public final f32 canScrollForward;

   public ScrollableStateDelegate(ScrollableTarget delegate, ScrollPosition position) {
      this.delegate = delegate;
      // Both derived states are created once in the constructor: ScrollCheck kind 0 backs
      // canScrollBackward and kind 1 backs canScrollForward.
      this.canScrollBackward = ComposeOps.derived(new ScrollCheck(position, 0));
      this.canScrollForward = ComposeOps.derived(new ScrollCheck(position, 1));
   }

   @Override
   public final boolean canScrollForward() {
      return (Boolean)this.canScrollForward.getValue();
   }

   @Override
   public final boolean isScrollInProgress() {
      return this.delegate.isScrollInProgress();
   }

   @Override
   public final boolean canScrollBackward() {
      return (Boolean)this.canScrollBackward.getValue();
   }

   @Override
   public final Object scroll(g51 priority, Action2 block, Continuation2 continuation) {
      return this.delegate.scroll(priority, block, continuation);
   }

   @Override
   public final float dispatchRawDelta(float delta) {
      return this.delegate.dispatchRawDelta(delta);
   }
}
