package unnamed

/** The state of a settling scroll as its steps read it (instant: scroll the rest at once). */
interface ScrollStatus {
    val instant: Boolean
}
