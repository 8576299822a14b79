package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reloads the subscription when the payment refresh tick (MainScreen argument 34) moves on, e.g.
 * on return from the payment page. If access ended while the VPN was up, callback stops the VPN.
 */
public final class StatusInitializer implements ud0 {
    public final int tick;
    public final AccessRepository repository;
    public final fd0 callback;
    public final c51 resultState;
    public final c51 latestItems;

    public StatusInitializer(int tick, AccessRepository repository, fd0 callback, c51 resultState, c51 latestItems,
            Continuation completion) {
        this.tick = tick;
        this.repository = repository;
        this.callback = callback;
        this.resultState = resultState;
        this.latestItems = latestItems;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        // Tick 0 is the value before any payment returned: the first load covers it.
        if (tick == 0 || !(resultState.getValue() instanceof LoadedState)) {
            return Unit.INSTANCE;
        }
        return ConnectionScreenJobsKt.refreshScreen(repository, (java.util.List) latestItems.getValue(), resultState, callback,
                (Continuation) continuation);
    }
}
