@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

/**
 * Coroutine body of the code login, kind 0: sends a code and publishes the next screen state.
 * R8 merged two library tasks into it (1 removes a registry entry under its lock, 2 emits the
 * animator duration scale whenever the observed setting changes); they are in
 * ObserverJobLibraryParts.
 */
class ObserverJob : SuspendLambdaBase, Block2 {
    @JvmField
    var label: Int = 0

    @JvmField
    var saved: Any? = null

    @JvmField
    var receiver: Any? = null

    @JvmField
    val kind: Int

    /**
     * Fields are reused per kind: kind 0 keeps the target here and the state in uri, and kind 1
     * spills the registry, key and entry into resolver, receiver and uri.
     */
    @JvmField
    var resolver: Any? = null

    @JvmField
    var uri: Any? = null

    @JvmField
    val service: Any?

    @JvmField
    val callback: Any?

    // Named contextArg: the real ContinuationImpl base already has a context property.
    @JvmField
    val contextArg: Any?

    /**
     * Kind 0 mapping: uri holds the state, service the recipient, contextArg the sender, callback
     * the request kind, and resolver the target.
     */
    constructor(
        state: CodeEntryState,
        recipient: String,
        sender: CodeSender,
        requestKind: String,
        target: MutableValue,
        completion: Completion?
    ) : super(2, completion) {
        this.kind = 0
        this.uri = state
        this.service = recipient
        this.contextArg = sender
        this.callback = requestKind
        this.resolver = target
    }

    override fun invoke(input: Any?, completion: Any?): Any? {
        val unit = Done.value
        return when (kind) {
            0 -> {
                val taskScope = input as TaskScope
                (create(completion as Completion, taskScope) as ObserverJob).invokeSuspend(unit)
            }
            else -> {
                // The other kinds (1 and 2) are in ObserverJobLibraryParts.
                throw IllegalStateException("ObserverJob kind $kind")
            }
        }
    }

    override fun create(completion: Completion, input: Any?): Completion {
        return when (kind) {
            0 -> {
                val job = ObserverJob(
                    uri as CodeEntryState,
                    service as String,
                    contextArg as CodeSender,
                    callback as String,
                    resolver as MutableValue,
                    completion
                )
                job.receiver = input
                job
            }
            else -> {
                // The other kinds (1 and 2) are in ObserverJobLibraryParts.
                throw IllegalStateException("ObserverJob kind $kind")
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Done.value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        when (kind) {
            0 -> {
                val recipient = service as String
                val state = uri as CodeEntryState
                val method = state.method
                val holder: MutableValue
                val sendResult: Result<SendResult>
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = saved as MutableValue
                    // Runs inside runCatching, so a failed resumption becomes a failure and is
                    // shown as SendFailure below.
                    sendResult = runCatching {
                        ResultChecks.throwIfFailure(result)
                        result as SendResult
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    holder = resolver as MutableValue
                    val sender = contextArg as CodeSender
                    val requestKind = callback as String
                    sendResult = runCatching {
                        // The holder is spilled before the send can suspend, so step 1 can read it
                        // back.
                        receiver = null
                        saved = holder
                        label = 1
                        val sent = sender.sendCode(recipient, requestKind, method, this)
                        // Non-local return out of invokeSuspend; the send result arrives later as
                        // result at step 1.
                        if (sent === suspended) return suspended
                        sent as SendResult
                    }
                }
                // Any failure while sending is shown as a network error
                val sendState = sendResult.getOrElse {
                    SendFailure("Не удалось отправить код. Проверьте сеть.")
                }
                // A success moves on to CodeSentState; a failure returns to code entry with the
                // same method and recipient plus the message.
                val nextState: Any = when (sendState) {
                    is SendSuccess -> CodeSentState(
                        sendState.id,
                        sendState.target,
                        state.method,
                        sendState.details,
                        null,
                        16
                    )
                    is SendFailure -> CodeEntryState(method, recipient, sendState.message)
                    else -> {
                        Errors.noWhenBranch()
                        return null
                    }
                }
                val defaults = Defaults.items
                // The target changes only after the send has finished.
                holder.setValue(nextState)
                return unit
            }
            else -> {
                // The other kinds (1 and 2) are in ObserverJobLibraryParts.
                throw IllegalStateException("ObserverJob kind $kind")
            }
        }
    }
}
