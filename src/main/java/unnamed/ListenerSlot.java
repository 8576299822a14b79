package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where NetworkRestrictionMonitor delivers its states: the listener (a Function1 taking the
 * VpnState), whether delivery is enabled, and a generation that MainActivity.onDestroy bumps so a
 * check already running cannot deliver afterwards.
 */
public final class ListenerSlot {
    public volatile qd0 listener;
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public final AtomicInteger generation = new AtomicInteger(0);
}
