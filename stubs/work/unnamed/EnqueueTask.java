package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * R8-merged runnables (an int kind picks the branch). Kind 1 is WorkManager's
 * CancelWorkRunnable.forName as EnqueueUtils runs it in a transaction before replacing named
 * work: every unfinished work spec under the name, and the work that waits on it, becomes
 * CANCELLED (6), and the WorkManager stand-in stops its runs. Other kinds (an executor callback
 * in EngineConfigLibraryParts) are library parts not in the build.
 */
public final class EnqueueTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EnqueueTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind != 1) {
            throw new IllegalStateException("EnqueueTask kind " + this.kind + " is not in the build");
        }
        WorkDatabase database = (WorkDatabase) this.first;
        String name = (String) this.second;
        WorkEnvironment environment = (WorkEnvironment) this.third;
        for (WorkSpecIdAndState idAndState : database.workSpecDao().getWorkSpecIdAndStatesByName(name)) {
            cancel(database, environment, idAndState.id);
        }
    }

    private static void cancel(WorkDatabase database, WorkEnvironment environment, String id) {
        WorkSpec spec = database.workSpecDao().getWorkSpec(id);
        if (spec == null) {
            return;
        }
        if (spec.state != 3 && spec.state != 4 && spec.state != 6) {
            spec.state = 6;
        }
        environment.stopScheduled(id);
        java.util.List<String> dependents = new java.util.ArrayList<>();
        database.beginTransaction();
        try {
            for (DependencyEntry dependency : database.dependencies) {
                if (dependency.prerequisiteId.equals(id)) {
                    dependents.add(dependency.workSpecId);
                }
            }
        } finally {
            database.endTransaction();
        }
        for (String dependent : dependents) {
            cancel(database, environment, dependent);
        }
    }
}
