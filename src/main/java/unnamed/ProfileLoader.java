/*
 * Function0 with behaviors picked by kind. Kinds 0 and 1 run work under the context's observer and
 * hand back a result captured in an ObjectRef, while any other kind computes cursor bounds. Kind 1
 * nests a kind 2 loader as its observed work, so the bounds are computed inside the position
 * scope.
 */
package unnamed;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function0;

public final class ProfileLoader implements Function0 {
   public final int kind;
   public final ProfileContext context;
   public final ProfileSource source;

   public ProfileLoader(ProfileContext context, ProfileSource source, int kind) {
      this.kind = kind;
      this.context = context;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object none = null;
      ProfileSource source = this.source;
      ProfileContext context = this.context;
      switch (kind) {
         case 0:
            {
               ObserveScope scope = context.dataScope;
               Task2 task = new Task2(1, source);
               ObjectRef ref = new ObjectRef();
               // The result is read from ref right after observe returns, so the capture has to
               // fill it during that call. A ref that is still null raises throwUninitialized for
               // "result".
               context.observer.observe("dataBuilder", scope, new ResultCapture(0, ref, task));
               Object value = ref.element;
               if (value == null) {
                  Checks.throwUninitialized("result");
                  throw null;
               }
               return (Profile) value;
            }
         case 1:
            {
               ObserveScope scope = context.positionScope;
               ProfileLoader loader = new ProfileLoader(context, source, 2);
               ObjectRef ref = new ObjectRef();
               context.observer.observe("positioner", scope, new ResultCapture(0, ref, loader));
               Object value = ref.element;
               if (value == null) {
                  Checks.throwUninitialized("result");
                  throw null;
               }
               return (Bounds) value;
            }
         default:
            {
               Object provided = context.cursorProvider.invoke();
               // A cursor that is not attached counts as absent and gives Bounds.EMPTY.
               Cursor cursor = (Cursor) (((Cursor) provided).isAttached() ? provided : none);
               // Otherwise, the source's bounds for the cursor are shifted by the cursor's offset
               // for argument 0.
               return cursor == null ? Bounds.EMPTY : source.boundsOf(cursor).translate(cursor.offsetOf(0L));
            }
      }
   }
}
