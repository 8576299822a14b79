package unnamed;

import java.util.UUID;

/**
 * Stand-in for WorkManager's WorkRequest.Builder: a fresh id and the work spec that callers fill
 * in through {@code spec}; {@code build()} makes the request of the subclass.
 */
public abstract class WorkRequestBuilder<W> {
    public final UUID id;
    public final WorkSpecification spec;

    protected WorkRequestBuilder(Class<?> workerClass) {
        this.id = UUID.randomUUID();
        this.spec = new WorkSpecification(id.toString(), workerClass.getName());
    }

    public abstract W build();
}
