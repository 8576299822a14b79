package unnamed;

/**
 * Stand-in for WorkManager's PeriodicWorkRequest.Builder. The compiled call passes the worker
 * class and the int 1 and then sets the period and flex on {@code spec} itself; the int is kept
 * as {@code kind} (its meaning in the merged code is not known; 1 is the only value called).
 */
public final class PeriodicWorkBuilder extends WorkRequestBuilder<PeriodicRequest> {
    public final int kind;

    public PeriodicWorkBuilder(Class<?> workerClass, int kind) {
        super(workerClass);
        this.kind = kind;
    }

    @Override
    public PeriodicRequest build() {
        if (spec.intervalMillis <= 0L) {
            throw new IllegalArgumentException("periodic work needs an interval");
        }
        if (spec.flexMillis <= 0L || spec.flexMillis > spec.intervalMillis) {
            spec.flexMillis = spec.intervalMillis;
        }
        return new PeriodicRequest(id, spec);
    }
}
