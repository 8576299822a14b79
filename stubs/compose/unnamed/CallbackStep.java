package unnamed;

/** An R8-merged callback lambda (kinds 5 and 24 here); its bodies are in no file. */
public class CallbackStep {
    public CallbackStep(int kind, Object first, Object second) {
    }
}
