package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

/**
 * Runs a suspend block in one job at a time (TaskCoroutine kind 4, started in a scope): a new run
 * takes the running job out of current and launches a LaunchBlock (kind 14) that cancels it, waits
 * for it to end and then runs block; the new job then claims current, and clears it again when it
 * completes. block is a suspend function without arguments (it receives only its continuation).
 */
public final class SingleRunner {
    public final AtomicReference current = new AtomicReference();
    public final Function1 block;

    public SingleRunner(Function1 block) {
        this.block = block;
    }
}
