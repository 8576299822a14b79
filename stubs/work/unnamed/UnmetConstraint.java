package unnamed;

/** WorkManager's ConstraintsState.ConstraintsNotMet with its stop reason. */
public class UnmetConstraint {
    public UnmetConstraint(int reason) {
    }
}
