package unnamed;

import java.util.List;

/**
 * Spaces the service's network events (nextEventTime): within the five minutes of timestamps
 * kept, at most MAX_EVENTS events, at least MIN_SPACING_MS apart. timestamps are elapsedRealtime
 * values in ascending order.
 */
public final class RateLimiter {
    public static final int MAX_EVENTS = 5;
    public static final long MIN_SPACING_MS = 10000L;
    public static final long WINDOW_MS = 300000L;

    private RateLimiter() {
    }

    public static boolean isAllowed(List timestamps, long now) {
        if (timestamps.isEmpty()) {
            return true;
        }
        long last = ((Number) timestamps.get(timestamps.size() - 1)).longValue();
        return timestamps.size() < MAX_EVENTS && now - last >= MIN_SPACING_MS;
    }

    /** The earliest time from now on at which an event is allowed again. */
    public static long nextAllowedTime(List timestamps, long now) {
        if (timestamps.isEmpty()) {
            return now;
        }
        long next = ((Number) timestamps.get(timestamps.size() - 1)).longValue() + MIN_SPACING_MS;
        if (timestamps.size() >= MAX_EVENTS) {
            // The oldest event that has to leave the window for the count to drop below the limit.
            long oldest = ((Number) timestamps.get(timestamps.size() - MAX_EVENTS)).longValue();
            next = Math.max(next, oldest + WINDOW_MS);
        }
        return Math.max(now, next);
    }
}
