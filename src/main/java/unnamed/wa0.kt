package unnamed

/**
 * The predicate that SharingStarted.Lazily waits on, subscriptionCount.first { it > 0 }, as a
 * suspend (Int) -> Boolean (h being invoke with the continuation last). Only kind 0 is built.
 */
class wa0(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : ud0 {
    override fun h(a: Any?, b: Any?): Any? {
        if (kind != 0) {
            throw UnsupportedOperationException("predicate kind $kind")
        }
        return (a as Int) > 0
    }
}
