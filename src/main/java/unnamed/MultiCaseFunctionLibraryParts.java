package unnamed;

import kotlin.Unit;
import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The roles of other libraries that R8 merged into MultiCaseFunction, moved out of it so that the
 * app's kinds compile on their own: a list filter that drops placeholders (kind 0), Compose's
 * layout animation of a width and offset (22), lazy layout prefetch defaults (23), a release (24),
 * the TV or mobile style read from the local Context (25), graphics layer property writes (26),
 * prefetch-capable nodes (27, 28), and kotlinx.coroutines' cast of a context element to a
 * CoroutineDispatcher (every other kind). The code is as it was in MultiCaseFunction, with the
 * class renamed and the app's kinds (1 to 21) left there; as there, the kind picks the body, and a
 * kind with no body of its own takes the dispatcher cast.
 */
public final class MultiCaseFunctionLibraryParts implements Action1 {
   public final int kind;

   public MultiCaseFunctionLibraryParts(int kind, Object none) {
      this.kind = kind;
   }

   public MultiCaseFunctionLibraryParts(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object o) {
      int kind = this.kind;
      boolean defaultOk = false;
      Object result = null;
      Unit unit = UnitValue.INSTANCE;
      switch(kind) {
      case 0:
         // True for every entry except a placeholder.
         return !((ListEntry)o instanceof PlaceholderEntry);
      case 22: {
         AnimatedProperties properties = (AnimatedProperties)o;
         // Width comes from the high 32 bits of the target's packed size; offset resets to 0.
         properties.set(JobUtils.WIDTH, (int)(properties.target().packedSize() >> 32));
         properties.set(JobUtils.OFFSET, 0.0F);
         return unit;
      }
      case 23: {
         ItemMeasurer measurer = (ItemMeasurer)o;
         int count = PrefetchDefaults.DEFAULT_COUNT;
         return unit;
      }
      case 24:
         ((Releasable)o).release();
         return unit;
      case 25: {
         CompositionState state = (CompositionState)o;
         LocalKey contextKey = LocalProviders.firstStaticLocal;
         state.getClass();
         Object style;
         // TV devices report the leanback feature
         if(!((Context)Locals.read(state, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
            MobileDefaults.INSTANCE.getClass();
            style = MobileStyle.DEFAULT;
         } else {
            style = TvStyle.DEFAULT;
         }

         return style;
      }
      case 26:
         PropertyWriters.write((PropertyReceiver)o, 0);
         return unit;
      case 27:
         ((PrefetchCapable)o).getClass();
         throw new ClassCastException();
      case 28:
         ((PrefetchCapable)o).getClass();
         throw new ClassCastException();
      default: {
         Keyed keyed = (Keyed)o;
         // Returns the input only when it is an CoroutineDispatcher, otherwise null.
         return keyed instanceof CoroutineDispatcher ? (CoroutineDispatcher)keyed : result;
      }
      }
   }
}
