package unnamed;

/** runTask's owner and the target a back callback (OperatorSubscriber) runs in state 0: task is what it runs. */
public class TaskOwner {
    public Task task;

    /** What a TaskOwner runs; running it is the implementer's. */
    public interface Task {
        void execute();
    }
}
