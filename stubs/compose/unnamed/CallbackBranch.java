package unnamed;

/** The DisposableEffect block rememberAnimationState registers for a child animation of a Transition; declared only. */
public final class CallbackBranch implements qd0 {
    public CallbackBranch(int kind, ItemHolder itemHolder, Child child) {
    }
}
