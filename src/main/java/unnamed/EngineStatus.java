package unnamed;

/**
 * A value cell read through its public field (a state flow's value as the compiled code reads
 * it). STATE holds the native olcRTC runtime's EngineState; DelayUtils moves it.
 */
public final class EngineStatus {
    public static final EngineStatus STATE = new EngineStatus(EngineState.Idle);

    public volatile Object value;

    public EngineStatus(Object value) {
        this.value = value;
    }
}
