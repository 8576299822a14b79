/*
 * Continuation for ScopedRunner.executeSuspending: on resume it stores the result, sets the top
 * bit of resumeFlags and calls executeSuspending again with itself, so that call can tell a
 * resumption from a fresh start.
 */
package unnamed;

public final class SuspendResumeContinuation extends Continuation2 {
   public Object result;
   public int resumeFlags;
   public final ScopedRunner owner;

   public SuspendResumeContinuation(ScopedRunner owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.owner.executeSuspending(null, this);
   }
}
