package unnamed;

/** WorkManager's SerialExecutor (a task executor's executor); nothing is asked of it here. */
public class qz1 {
}
