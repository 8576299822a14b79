/*
 * Forwards a transition to listener only while the store's current guard equals this instance, so
 * a guard that has been replaced in the store stops delivering events.
 */
package unnamed;

public final class StateTransitionGuard {
   public final StateStore store;
   public final TransitionListener listener;

   public StateTransitionGuard(StateStore store, TransitionListener listener) {
      this.store = store;
      this.listener = listener;
   }

   public final void dispatchIfCurrent(ConfigState previous, ConfigState next) {
      if(KtHelpers.areEqual((StateTransitionGuard)this.store.currentGuard.get(), this)) {
         this.listener.onTransition(previous, next);
      }
   }
}
