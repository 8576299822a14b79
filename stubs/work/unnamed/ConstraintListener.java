package unnamed;

/** WorkManager's OnConstraintsStateChangedListener; nothing is asked of it here. */
public interface ConstraintListener {
}
