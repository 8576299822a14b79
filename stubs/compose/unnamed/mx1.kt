package unnamed

/** Compose's NestedScrollDispatcher under its shortened name, as RoundTripMeasure asks it: f the connection, a the fling of what is left. */
interface mx1 {
    val f: FlingConnection

    suspend fun a(available: Long): nh2
}
