package unnamed

/** Compose foundation's MutatePriority under the name the drag and scroll jobs use: the stand-in's g51. */
typealias InputPriority = g51
