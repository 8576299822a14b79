package unnamed

/**
 * The transform of WorkManager's constraint tracking (the combine of every controller's flow): it
 * emits the first state that is not MET, else MET. Built as (arity, completion) like the compiled
 * lambda.
 */
@Suppress("UNUSED_PARAMETER")
class wl2(arity: Int, completion: ox?) {
    suspend fun f(collector: ia0, states: Array<rw?>) {
        collector.l(states.firstOrNull { it != rw.MET } ?: rw.MET)
    }
}
