package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A started deletion: the request the backend opened (account id, deletion token, code sent). */
typealias DeletionStarted = DeletionRequest

/** A refused start: the backend's error and its message. */
typealias DeletionFailed = DeletionError

/** Ends a deletion step's progress (ConnectionTaskLambda kind 8's finally; CoroutineTask case 3's through stopLoading). */
fun finishDeletion(deleting: MutableState<Boolean>) {
    deleting.value = false
}

/**
 * The account deletion of the settings' privacy page: [start] asks the backend to open a deletion
 * (ConnectionTaskLambda kind 8; the backend e-mails a confirmation code to a confirmed address),
 * [confirm] sends the code typed (CoroutineTask case 3); the repository drops the session on
 * success and the callback takes the screen back to its start.
 */
object AccountDeletion {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun stopLoading(loading: c51) = finishDeletion(loading as MutableState<Boolean>)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun start(scope: CoroutineScope, repository: AccountRepository, started: c51, errorMessage: c51, deleting: c51): Job {
        errorMessage.value = null
        deleting.value = true
        val task = ConnectionTaskLambda(
            repository::startDeletion,
            started as MutableState<DeletionStarted?>,
            errorMessage as MutableState<String?>,
            deleting as MutableState<Boolean>,
        )
        return scope.launch { task(this) }
    }

    @JvmStatic
    fun confirm(scope: CoroutineScope, repository: AccountRepository, request: DeletionRequest, callback: DeletionCallback,
                code: c51, errorMessage: c51, loading: c51): Job {
        errorMessage.value = null
        loading.value = true
        return de2.M(scope, null, null, CoroutineTask(repository, request, callback, code, errorMessage, loading, null), 3)
    }
}
