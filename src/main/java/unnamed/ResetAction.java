package unnamed;

import kotlin.Unit;

/**
 * Dismisses what the connection screen reports (kind 1; the only kind used): an error status goes
 * back to idle and the notice line is cleared; an error screen goes back to the onboarding steps.
 */
public final class ResetAction implements fd0 {
    public final c51 resultState;
    public final int kind;

    public ResetAction(c51 resultState, int kind) {
        this.resultState = resultState;
        this.kind = kind;
    }

    @Override
    public Object a() {
        Object value = resultState.getValue();
        if (value instanceof LoadedState) {
            StateData data = ((LoadedState) value).data;
            AccessResult status = data.status instanceof ProfileErrorInfo || data.status instanceof FailedState ? Idle.INSTANCE
                    : data.status;
            resultState.setValue(new LoadedState(StateData.copy(data, status, new CachedSnapshot(false, null), null, null, null,
                    null, null, null, 16374)));
        } else if (value instanceof ErrorResult) {
            // Back to the steps the error came from (the start step, or the step the onboarding keeps).
            resultState.setValue(SessionStateHolder.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
