package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for WorkManager's WorkContinuationImpl as EnqueueUtils reads it: the environment, the
 * unique name (null for none), the existing-work policy (ExistingWorkPolicy ordinal + 1:
 * 1 REPLACE, 2 KEEP, 3 APPEND, 4 APPEND_OR_REPLACE), the requests, the continuations it follows
 * (parents) and whether it was enqueued (finished, set by EnqueueUtils). WorkEnqueuer, the one
 * MainActivity makes, extends it.
 */
public class EnqueueRequest {
    public final WorkEnvironment environment;
    public final String name;
    public final int existingWorkPolicy;
    public final List<WorkRecordBase> workRecords;
    public final List<EnqueueRequest> parents;
    public volatile boolean finished;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public EnqueueRequest(WorkEnvironment environment, String name, int existingWorkPolicy, List<? extends WorkRecordBase> workRecords,
            List<EnqueueRequest> parents) {
        this.environment = environment;
        this.name = name;
        this.existingWorkPolicy = existingWorkPolicy;
        this.workRecords = (List) workRecords;
        this.parents = parents == null ? Collections.<EnqueueRequest>emptyList() : parents;
    }

    /** The ids of every request of the continuations the request follows (its prerequisites). */
    public static Set<String> collectPrerequisites(EnqueueRequest request) {
        Set<String> ids = new LinkedHashSet<>();
        for (EnqueueRequest parent : request.parents) {
            for (WorkRecordBase record : parent.workRecords) {
                ids.add(record.id.toString());
            }
        }
        return ids;
    }
}
