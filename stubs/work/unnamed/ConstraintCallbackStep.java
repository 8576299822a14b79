package unnamed;

/** An R8-merged lambda (kind 6 here) that takes a constraint's state; its bodies are in no file. */
public class ConstraintCallbackStep {
    public ConstraintCallbackStep(int kind, Object first, Object second) {
    }

    public void accept(Object state) {
    }
}
