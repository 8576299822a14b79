/*
 * Base for an event loop dispatcher that counts its users and runs queued tasks one at a time.
 * Subclasses supply shutdown and getNextTime.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EventLoopBase extends CoroutineDispatcher {
   public static final int STABILITY;
   /**
    * Confined uses count by 1 in the low 32 bits and unconfined uses by 2^32 in the high bits, so
    * one long tracks both. For example, two confined uses and one unconfined use give 4294967298.
    */
   public long refCount;
   public boolean active;
   public TaskQueue queue;

   static {
      STABILITY = 0;
   }

   public final void decrementUseCount(boolean unconfined) {
      long delta = unconfined ? 4294967296L : 1L;
      this.refCount -= delta;
      // Shutdown happens once the total reaches zero or below, and only if a confined use has set
      // active. A loop that only ever had unconfined uses never shuts down here.
      if (this.refCount <= 0L && this.active) {
         this.shutdown();
      }

   }

   public final void enqueue(DelayedTask task) {
      TaskQueue queue = this.queue;
      // The queue is created on first enqueue, which is why processNextEvent must handle a null
      // queue.
      if (queue == null) {
         queue = new TaskQueue();
         this.queue = queue;
      }

      queue.addLast(task);
   }

   public final void incrementUseCount(boolean unconfined) {
      long delta = unconfined ? 4294967296L : 1L;
      this.refCount += delta;
      if (!unconfined) {
         this.active = true;
      }

   }

   public abstract long getNextTime();

   public final boolean processNextEvent() {
      TaskQueue queue = this.queue;
      if (queue != null) {
         // Runs at most one task per call, taken from the head. It returns false when the queue is
         // missing or empty.
         DelayedTask task = (DelayedTask) (queue.isEmpty() ? null : queue.removeFirst());
         if (task != null) {
            task.run();
            return true;
         }
      }

      return false;
   }

   public abstract void shutdown();
}
