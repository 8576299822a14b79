package unnamed

/**
 * A merged lambda class of the first commit under a shortened name; the only kind built, 18, is
 * combine's arrayFactory: it makes the array that one combined emission is copied into, as long as
 * the flows held in [g].
 */
class r7(
    private val kind: Int,
    @JvmField val g: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind != 18) {
            throw UnsupportedOperationException("lambda kind $kind")
        }
        return arrayOfNulls<Any?>((g as Array<*>).size)
    }
}
