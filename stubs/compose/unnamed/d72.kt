package unnamed

/** The tap detector's awaitEachGesture body under its shortened name: the first commit's ProcessBlockRunner. */
typealias d72 = ProcessBlockRunner
