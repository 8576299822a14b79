package unnamed;

/** The DisposableEffect block rememberStateHolder registers for its Transition; declared only. */
public final class StateCallback implements qd0 {
    public StateCallback(int kind, ItemHolder itemHolder) {
    }
}
