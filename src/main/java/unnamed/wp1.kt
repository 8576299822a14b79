package unnamed

import kotlinx.coroutines.flow.SharingCommand

/**
 * The suspend predicates of the sharing operators, one class with a kind: kind 1 is
 * `{ it != SharingCommand.START }`, the dropWhile of SharingStarted.WhileSubscribed's commands.
 */
class wp1(arity: Int, completion: ox?, private val kind: Int) : w52(arity, completion), ud0 {
    private var value: Any? = null

    override fun h(a: Any?, b: Any?): Any? = (o(b as ox, a) as wp1).q(ag2.a)

    override fun o(completion: ox, value: Any?): ox = wp1(2, completion, kind).also { it.value = value }

    override fun q(a: Any?): Any? {
        ls1.j(a)
        return when (kind) {
            1 -> value != SharingCommand.START
            else -> throw IllegalStateException("wp1 kind $kind")
        }
    }
}
