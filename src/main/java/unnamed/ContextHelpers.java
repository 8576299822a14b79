package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers merged under one name: ContextCompat.registerReceiver (flags 2 exported, 4 not
 * exported: a platform flag from API 33, the app's own permission before) and
 * kotlinx.coroutines' CoroutineScope.newCoroutineContext.
 */
public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.getClass();
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        // Before API 33 the flags are not part of the platform call: a non-exported receiver is
        // guarded by the app's own signature permission DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION
        // (declared and held in the manifest), so only this app's broadcasts reach it.
        if ((flags & 4) != 0) {
            return context.registerReceiver(receiver, filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        return CoroutineContextKt.newCoroutineContext(scope, context);
    }
}
