package unnamed;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * kotlinx.coroutines scheduler constants under a shortened name: d is MAX_POOL_SIZE.
 */
public final class m72 {
    public static final int d = TasksKt.MAX_POOL_SIZE;

    private m72() {
    }
}
