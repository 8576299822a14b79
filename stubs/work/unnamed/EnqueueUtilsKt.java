package unnamed;

import java.util.List;

/**
 * Stand-in for WorkManager's EnqueueUtilsKt: prepareForInsert is
 * wrapInConstraintTrackingWorkerIfNeeded, which on old platforms wraps work with constraints in
 * a ConstraintTrackingWorker for the schedulers given. The WorkManager stand-in checks the
 * constraints itself (WorkEnvironment), so the spec goes in as it is.
 */
public final class EnqueueUtilsKt {
    private EnqueueUtilsKt() {
    }

    public static WorkSpec prepareForInsert(List<Object> schedulers, WorkSpec workSpec) {
        workSpec.getClass();
        return workSpec;
    }
}
