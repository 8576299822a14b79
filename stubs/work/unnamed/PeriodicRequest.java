package unnamed;

import java.util.UUID;

/** Stand-in for WorkManager's PeriodicWorkRequest: an id and the filled-in work spec. */
public final class PeriodicRequest {
    public final UUID id;
    public final WorkSpecification spec;

    public PeriodicRequest(UUID id, WorkSpecification spec) {
        this.id = id;
        this.spec = spec;
    }
}
