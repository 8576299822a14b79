package unnamed

/** An R8-merged lambda (kind 11 here) as the real Function0 it is, awaitClose's block; its bodies are in no file. */
class CloseActionStep(kind: Int, first: Any?) : Function0<Unit> {
    override fun invoke() {
    }
}
