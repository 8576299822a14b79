package unnamed

/** kotlin's SequenceScope as a BitIterator emits to it (yield). */
interface Emitter {
    suspend fun emit(value: Any?)
}
