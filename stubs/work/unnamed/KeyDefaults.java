package unnamed;

/** WorkManager's ConstraintsState (met, or not met for a reason), what KeyResolver picks among. */
public class KeyDefaults {
}
