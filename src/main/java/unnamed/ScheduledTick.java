package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScheduledTick extends FrameBase {
   public final int mode;

   public ScheduledTick(int high, int low, int mode) {
      super();
      // Example: high 1 and low -1 give 0x1FFFFFFFF. Masking low keeps its sign bits out of the
      // upper half.
      this.mode = mode;
      // Packs both halves into one long: high in the upper 32 bits, low in the lower 32 bits
      this.setTimestamp(low & 0xffffffffL | (long) high << 32);
   }

   private final void tickFrame(long delta, float deltaTime, Function1 renderer) {
   }

   private final void tickStep(long delta, float deltaTime, Function1 renderer) {
   }

   private final void tickEnd(long delta, float deltaTime, Function1 renderer) {
   }

   @Override
   public final void tick(long delta, float deltaTime, Function1 renderer) {
   }
}
