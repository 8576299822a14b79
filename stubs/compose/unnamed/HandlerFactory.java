package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

/** androidx.core's HandlerCompat under a changed holder: create is createAsync, the real one. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
