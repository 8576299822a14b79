package unnamed

/**
 * kotlinx.coroutines.flow.internal.FusibleFlow under its shortened name: b is fuse, which returns
 * this flow with the given context and buffer settings applied.
 */
interface a51 : ha0 {
    fun b(context: my, capacity: Int, overflow: jn): ha0
}
