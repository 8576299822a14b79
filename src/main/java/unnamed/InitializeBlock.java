package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Three small effects of the connection screen, chosen by kind:
 * 1 hands the loaded subscription to syncSubscriptionNotifications (first = that function);
 * 2 keeps the live session status (first = a Status) in the loaded state (StateData.viewMode);
 * 3 puts the page progress back to idle when there is no subscription page (first = a Source).
 * The first commit's TaskCoroutine kinds 1 to 3 are the same three effects over other names.
 */
public final class InitializeBlock implements ud0 {
    public final Object first;
    public final c51 state;
    public final int kind;

    public InitializeBlock(Object first, c51 state, Continuation completion, int kind) {
        this.first = first;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        switch (kind) {
            case 1: {
                Object value = state.getValue();
                if (value instanceof LoadedState && ((LoadedState) value).data.subscription != null) {
                    ((qd0) first).i(((LoadedState) value).data.subscription);
                }
                break;
            }
            case 2: {
                Object value = state.getValue();
                // A new state is written only when the session status really changed.
                if (value instanceof LoadedState && !java.util.Objects.equals(((LoadedState) value).data.viewMode, first)) {
                    StateData data = ((LoadedState) value).data;
                    state.setValue(new LoadedState(StateData.copy(data, null, null, null, null, null, (Status) first, null, null,
                            16127)));
                }
                break;
            }
            default:
                if (first == Source.None) {
                    state.setValue(ProgressIdle.INSTANCE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
