package unnamed;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for WorkManager's PeriodicWorkRequest: an id and the filled-in work spec (its row in
 * WorkDatabase), tagged with the worker's class name.
 */
public final class PeriodicRequest extends WorkRecordBase {
    public final WorkSpecification spec;

    public PeriodicRequest(UUID id, WorkSpecification spec) {
        super(id, spec, Collections.singleton(spec.workerClassName));
        this.spec = spec;
    }
}
