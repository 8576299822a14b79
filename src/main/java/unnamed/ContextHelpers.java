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
 * exported, honoured from API 33) and kotlinx.coroutines'
 * CoroutineScope.newCoroutineContext.
 */
public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.getClass();
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        // Before API 33 the flags are not part of the platform call. AndroidX guards a
        // non-exported receiver with the app's DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, but this
        // manifest does not declare it, and the app's own broadcasts (sent with the package set)
        // would then not arrive, so the receiver is registered without it.
        return context.registerReceiver(receiver, filter);
    }

    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        return CoroutineContextKt.newCoroutineContext(scope, context);
    }
}
