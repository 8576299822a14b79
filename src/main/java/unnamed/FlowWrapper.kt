package unnamed

/** The merged flow class of the first commit (flow { } and combine) under another name. */
typealias FlowWrapper = TaskGroupRunner
