package unnamed;

/** WorkManager's WorkConstraintsTracker; nothing is asked of it here. */
public class lw {
}
