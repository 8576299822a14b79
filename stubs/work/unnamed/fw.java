package unnamed;

/** WorkManager's ConstraintController: a is hasConstraint, b isCurrentlyConstrained, c track (the constraint's state flow). */
public interface fw {
    boolean a(WorkSpec workSpec);

    boolean b(WorkSpec workSpec);

    oo c(lw workConstraintsTracker);
}
