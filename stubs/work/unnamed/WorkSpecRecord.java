package unnamed;

/** WorkManager's WorkSpec as constraint tracking and the worker start read it: constraints, expedited. */
public class WorkSpecRecord {
    public Object constraints;
    public boolean expedited;
}
