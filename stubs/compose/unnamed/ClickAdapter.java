package unnamed;

/**
 * The remembered onClick of a clickable row (a Function0): runs its ClickAction. kind 0 serves the
 * padded row, 1 the plain one; both run the action.
 */
public final class ClickAdapter implements Action0 {
    public final ClickAction action;
    public final int kind;

    public ClickAdapter(ClickAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return action.invoke();
    }
}
