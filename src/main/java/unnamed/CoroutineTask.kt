/*
 * Confirms an account deletion inside a coroutine: h builds a copy bound to the continuation
 * through o and starts it with q, which runs runCase3. runCase3 sends the account id, token and
 * entered code to repository.confirmDeletion and, when resumed, takes the response from its
 * argument. Success calls onDeleted, a DeletionError shows its message, and an Exception shows
 * fixed text instead. Loading is stopped through AccountDeletion.stopLoading whether the body
 * finishes or throws.
 */
package unnamed

/**
 * Six unrelated coroutine bodies shared this class, chosen by caseId. The fields state, arg1..arg4
 * and receiver meant different things in each case. caseIndex is the resume label that records
 * where a suspended body continues. The app's body stays here: the confirmation of an account
 * deletion (case 3); the others moved to CoroutineTaskLibraryParts.
 */
class CoroutineTask : w52, ud0 {
    var caseIndex: Int = 0
    val caseId: Int
    var state: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var arg4: Any? = null
    val receiver: Any?

    constructor(
        repository: AccountRepository,
        request: DeletionRequest,
        callback: DeletionCallback,
        code: c51,
        errorMessage: c51,
        loading: c51,
        scope: ox?
    ) : super(2, scope) {
        // o and runCase3 cast the values back from these slots, so the constructor and those casts
        // must agree on which field holds which value.
        this.caseId = 3
        this.arg4 = repository
        this.state = request
        this.arg1 = callback
        this.arg3 = code
        this.receiver = errorMessage
        this.arg2 = loading
    }

    override fun h(a: Any?, b: Any?): Any? {
        val scope = a as vy
        // The vy argument is only cast, and o ignores it, so every start runs with the captured
        // values.
        return (o(b as ox, scope) as CoroutineTask).q(ag2.a)
    }

    /**
     * Case 3 copies its captured values into a new instance and drops the incoming obj.
     */
    override fun o(continuation: ox, obj: Any?): ox {
        when (caseId) {
            3 -> {
                return CoroutineTask(
                    arg4 as AccountRepository,
                    state as DeletionRequest,
                    arg1 as DeletionCallback,
                    arg3 as c51,
                    receiver as c51,
                    arg2 as c51,
                    continuation
                )
            }

            else -> throw IllegalStateException("CoroutineTask case " + caseId)
        }
    }

    override fun q(a: Any?): Any? {
        when (caseId) {
            3 -> return runCase3(a)
            else -> throw IllegalStateException("CoroutineTask case " + caseId)
        }
    }

    private fun runCase3(obj: Any?): Any? {
        val errorMessage = receiver as c51
        val loading = arg2 as c51
        val suspended = wy.COROUTINE_SUSPENDED
        val label = caseIndex
        // caseIndex is 0 on the first call and 1 when the coroutine is resumed after
        // confirmDeletion suspended.
        if (label != 0 && label != 1) {
            gh.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (label == 0) {
            ls1.j(obj)
        }
        // The outer catch sees only throwables that the inner catch lets through, and it stops
        // loading before rethrowing them.
        try {
            try {
                val response: Any?
                if (label == 1) {
                    ls1.j(obj)
                    response = obj
                } else {
                    val repository = arg4 as AccountRepository
                    val request = state as DeletionRequest
                    val accountId = request.accountId
                    val token = request.token
                    val value = (arg3 as c51).value as String
                    // A blank code is sent as null
                    val code = if (!a42.F(value)) value else null
                    // The label is set before the call so that a resume after suspension enters
                    // the label-1 branch.
                    caseIndex = 1
                    response = repository.confirmDeletion(accountId, token, code, this)
                    if (response === suspended) {
                        // This early return skips stopLoading, so loading stays on until the
                        // resumed run finishes.
                        return suspended
                    }
                }
                val result = response as DeletionResult
                // A result that is neither DeletionSuccess nor a DeletionError leads to throwing
                // bt().
                if (rr.f(result, DeletionSuccess)) {
                    (arg1 as DeletionCallback).onDeleted()
                } else {
                    if (result !is DeletionError) {
                        throw bt()
                    }
                    errorMessage.value = result.message
                }
            } catch (unused: Exception) {
                // Any Exception from the request, the casts or the result handling ends here, so
                // it does not propagate to the caller.
                errorMessage.value = "Не удалось подтвердить удаление. Проверьте интернет и состояние аккаунта."
            }
        } catch (e: Throwable) {
            AccountDeletion.stopLoading(loading)
            throw e
        }
        AccountDeletion.stopLoading(loading)
        return ag2.a
    }

}
