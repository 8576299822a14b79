package unnamed;

import kotlinx.coroutines.Job;

/**
 * Stand-in for Compose foundation's MutatorMutex.Mutator under its shortened name: the priority
 * (a) of a mutation and the job (b) that runs it.
 */
public final class j51 {
    public final g51 a;
    public final Job b;

    public j51(g51 priority, Job job) {
        this.a = priority;
        this.b = job;
    }
}
