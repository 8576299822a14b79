package unnamed

/** The Composer under the name the Kotlin files use (see ne0). */
typealias UiComposer = ne0

/** Compose's MutableState under the name the Kotlin files use (see c51). */
typealias MutableValue = c51

/** Compose's Updater.update block as a node change: runs [block] on the node. */
class BlockAdapter(private val block: Block1) : Function2<Any?, Any?, Any?> {
    override fun invoke(node: Any?, value: Any?): Any? = block(node)
}

/** Compose's structural equality of two slot values. */
object Equality {
    @JvmStatic
    fun same(first: Any?, second: Any?): Boolean = first == second
}
