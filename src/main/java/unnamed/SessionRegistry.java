package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide session bookkeeping: the counter that hands out session generations and the
 * shared status of the current session.
 */
public final class SessionRegistry {
    public static final AtomicLong generationCounter = new AtomicLong(0L);
    public static final SessionStatus status = new SessionStatus();

    private SessionRegistry() {
    }
}
