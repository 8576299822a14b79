package unnamed;

/** WorkManager's WorkForegroundUpdater: a is its task executor (whose a is the serial executor). */
public class bm2 {
    public Executor a;

    /** WorkManager's TaskExecutor. */
    public static class Executor {
        public Object a;
    }
}
