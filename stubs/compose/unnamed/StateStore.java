package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Compose's TextInputService: holds its current session guard (StateTransitionGuard). */
public class StateStore {
    public final AtomicReference<Object> currentGuard = new AtomicReference<>(null);
}
