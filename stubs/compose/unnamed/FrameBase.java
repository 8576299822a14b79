package unnamed;

import kotlin.jvm.functions.Function1;

/** The base of a frame tick (ScheduledTick): keeps its packed timestamp; tick is the subclass's. */
public abstract class FrameBase {
    public long timestamp;

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void tick(long delta, float deltaTime, Function1 renderer);
}
