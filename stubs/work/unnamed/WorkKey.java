package unnamed;

/** WorkManager's WorkGenerationalId: workSpecId, generation. */
public class WorkKey {
    public String workSpecId;
    public int generation;
}
