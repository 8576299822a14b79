package unnamed;

/** WorkManager's WorkGenerationalId as its WorkTimer keys it; nothing is asked of it here. */
public class TrackedWork {
}
