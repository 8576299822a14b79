package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** An R8-merged FlowCollector lambda (kinds 5 and 6 here) as the real FlowCollector it is; its bodies are in no file. */
class CollectorStep(kind: Int, first: Any?, second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
