package unnamed;

import android.content.Context;

/**
 * The wall clock on the server's time: System.currentTimeMillis() plus the offset the backend last
 * reported (cached_server_time_offset_ms, server time minus device time). Lease expiries are
 * server epoch times, so they are compared with this clock.
 */
public final class ActiveClock {
    private ActiveClock() {
    }

    public static long wallClockMillis(Context context) {
        long offset = 0L;
        try {
            String text = new PreferenceStore(context).getString("cached_server_time_offset_ms");
            if (text != null) {
                offset = Long.parseLong(text.trim());
            }
        } catch (Throwable ignored) {
            // A missing store or an unparsable offset counts as no offset.
        }
        return System.currentTimeMillis() + offset;
    }
}
