package unnamed;

/** WorkManager's WorkConstraintsTracker: its constraint controllers. */
public class ConstraintControllerSet {
    public java.util.List<Object> controllers;
}
