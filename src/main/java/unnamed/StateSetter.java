package unnamed;

import kotlin.Unit;

/**
 * Shows the given result (a Result2) on the connection screen (kind 1; the only kind used).
 */
public final class StateSetter implements qd0 {
    public final c51 state;
    public final int kind;

    public StateSetter(c51 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object i(Object value) {
        state.setValue((Result2) value);
        return Unit.INSTANCE;
    }
}
