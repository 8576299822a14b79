package unnamed;

import java.time.Clock;

/** Stand-in for WorkManager's Configuration as EnqueueUtils reads it: the clock. */
public final class WorkSettings {
    public final Clock clock;

    public WorkSettings(Clock clock) {
        this.clock = clock;
    }
}
