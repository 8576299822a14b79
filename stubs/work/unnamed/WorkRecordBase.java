package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for WorkManager's WorkRequest: the id, the work spec row EnqueueUtils inserts and the
 * tags (the worker's class name among them, as WorkManager adds it). PeriodicRequest extends it.
 */
public abstract class WorkRecordBase {
    public final UUID id;
    public final WorkSpec workSpec;
    public final Set<String> tags;

    protected WorkRecordBase(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
