package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;

/** WorkManager's Operation.State, the base of ProgressState (IN_PROGRESS, SUCCESS). */
public abstract class StatusBase {
    /** kotlinx.coroutines' launch with defaults (R8 merged it here). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return null;
    }
}
