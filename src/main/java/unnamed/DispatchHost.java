package unnamed;

/** What a DualDispatchLambda runs: its controller's first or second task. */
public class DispatchHost {
    public final Controller controller;

    public DispatchHost(Controller controller) {
        this.controller = controller;
    }

    /** The two tasks a DispatchHost picks between. */
    public static class Controller {
        public final Task firstTask;
        public final Task secondTask;

        public Controller(Task firstTask, Task secondTask) {
            this.firstTask = firstTask;
            this.secondTask = secondTask;
        }
    }

    /** A task a DualDispatchLambda runs; running it is the implementer's. */
    public interface Task {
        void execute();
    }
}
