package unnamed;

import android.os.Trace;

/**
 * androidx.tracing's API 29 helper under a shortened name: c is Trace.isEnabled().
 */
public final class fc2 {
    private fc2() {
    }

    public static boolean c() {
        return Trace.isEnabled();
    }
}
