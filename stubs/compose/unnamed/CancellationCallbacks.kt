package unnamed

/** The R8-merged invokeOnCancellation handlers of FrameAwaiter: each removes or cancels what its wait registered. Nothing runs them here. */
class CallbackRemover(kind: Int, owner: Any?, callback: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
    }
}

/** See CallbackRemover: cancels a scheduled frame request's handle. */
class RegistrationCanceller(kind: Int, handle: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
    }
}

/** See CallbackRemover: removes a waiter from a FrameGate. */
class GateAwaiterRemover(kind: Int, gate: FrameGate, continuation: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
    }
}
