/*
 * Suspension state for RetryingFlow.collect: each resume stores the result, marks label and calls
 * collect again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProcessorContinuation extends Continuation2 {
   public Object result;
   public int label;
   public RetryingFlow savedOwner;
   public ValueMapper2 savedStep;
   public Throwable error;
   public long savedOffset;
   public final RetryingFlow owner;

   public ProcessorContinuation(RetryingFlow owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit lets collect recognise this object as a resumption rather than a fresh
      // call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
