package unnamed;

/** WorkManager's ConstraintController: hasConstraint(spec) and track(constraints), a flow of its state. */
public abstract class ConstraintControllerBase {
    public abstract boolean hasConstraint(WorkSpecRecord spec);

    public abstract Object track(Object constraints);
}
