package unnamed

/**
 * kotlinx.coroutines.flow.MutableStateFlow under its shortened name: a shared flow holding one
 * current value, and a collector (l is emit) that sets it.
 */
interface g32 : ge0, ia0 {
    val value: Any?
}
