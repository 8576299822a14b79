/*
 * Implements fw for work whose spec yields a non-null value from j.a(). Its tracking comes from a
 * coroutine flow returned by c, and b is not expected to be reached for such work.
 */
package unnamed;

import android.net.ConnectivityManager;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public final class NetworkRequestConstraintController implements fw {
    public final ConnectivityManager connectivityManager;

    public NetworkRequestConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean a(WorkSpec workSpec) {
        // Returns true exactly when workSpec.j.a() is non-null.
        return workSpec.j.a() != null;
    }

    @Override
    public final boolean b(WorkSpec value) {
        // Reaching this with a non-null value is reported through Errors.report. Either way the
        // method returns false.
        if (value.j.a() != null) {
            Errors.report("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public final oo c(lw workConstraintsTracker) {
        // The SuspendTaskStep built from the tracker and this controller becomes the source that
        // oo wraps, with an empty context and SUSPEND on overflow.
        SuspendTaskStep flow = new SuspendTaskStep(workConstraintsTracker, this, null, 16);
        BufferOverflow mode = BufferOverflow.SUSPEND;
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return new oo(flow, context, -2, mode);
    }
}
