package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The roles of other libraries that R8 merged into OlcrtcBootstrapJob.kt, moved out of it so that
 * the bootstrap job compiles on its own:
 * - MutatorJob: Compose foundation's MutatorMutex.mutate body (the current mutator entry j51 set
 *   in the guard m51, the block run under its lock, the entry cleared afterwards).
 */
internal class MutatorJob(
    private val mode: g51,
    private val guard: m51,
    private val block: f,
    private val receiver: a10
) {
    suspend fun invokeAsync(scope: CoroutineScope): Any? {
        val job = scope.coroutineContext[f3.P]!! as ro0
        val entry = j51(mode, job)
        m51.a(guard, entry)
        val lock = guard.b
        lock.e()
        try {
            try {
                return (block as suspend a10.() -> Any?).invoke(receiver)
            } finally {
                // Clear the current entry unless another one has replaced it.
                val current = guard.a
                // This spins only while this entry is still current; an entry set by another
                // caller is left in place.
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
            }
        } finally {
            lock.h(null)
        }
    }
}

