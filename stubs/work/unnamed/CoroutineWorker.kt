package unnamed

import android.content.Context
import java.util.UUID
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Stand-in for WorkManager's CoroutineWorker (with the ListenableWorker it extends folded in):
 * the base of a worker that the WorkManager stand-in (WorkEnvironment) creates by reflection
 * through its (Context, WorkerParameters) constructor and runs with startWork. doWork runs on
 * coroutineContext (Dispatchers.Default, as in WorkManager); an exception from it counts as
 * Result.failure(). stop() (the work was replaced or cancelled) sets isStopped and cancels it.
 * A Kotlin subclass names the result as Result (the nested class), a Java one as
 * CoroutineWorker.Result.
 */
abstract class CoroutineWorker(appContext: Context, val params: WorkerParameters) {
    val applicationContext: Context = appContext.applicationContext ?: appContext

    val id: UUID
        get() = params.id

    val runAttemptCount: Int
        get() = params.runAttemptCount

    @Volatile
    var isStopped: Boolean = false
        private set

    open val coroutineContext: CoroutineContext = Dispatchers.Default

    @Volatile
    private var job: Job? = null

    abstract suspend fun doWork(): Result

    /** Runs doWork once and hands its result to done (on the worker's thread); not after stop(). */
    fun startWork(done: Consumer<Result>) {
        job = CoroutineScope(coroutineContext + SupervisorJob()).launch {
            val result = try {
                doWork()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                android.util.Log.w("WorkManagerStandIn", "worker " + javaClass.name + " threw", e)
                Result.failure()
            }
            if (!isStopped) {
                done.accept(result)
            }
        }
    }

    fun stop() {
        isStopped = true
        job?.cancel()
    }

    /** WorkManager's ListenableWorker.Result: success, failure or retry (with back-off). */
    sealed class Result {
        object Success : Result()
        object Failure : Result()
        object Retry : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success

            @JvmStatic
            fun failure(): Result = Failure

            @JvmStatic
            fun retry(): Result = Retry
        }
    }
}
