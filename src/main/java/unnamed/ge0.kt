package unnamed

/** kotlinx.coroutines.flow.SharedFlow under its shortened name (a flow that never completes). */
interface ge0 : ha0
