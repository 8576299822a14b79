package unnamed

/**
 * The mapLatest transform of kotlinx.coroutines.flow (a suspend FlowCollector.(value) -> Unit):
 * emits what [action] (a suspend (value) -> Any?) returns for each value. collectLatest runs it.
 */
class ra0(
    private val action: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, value: Any?) {
        collector.emit((action as suspend (Any?) -> Any?)(value))
    }
}
