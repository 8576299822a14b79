package unnamed

/** Compose's NestedScrollConnection as RoundTripMeasure asks it (the type of mx1.f): n is onPreFling, m onPostFling. */
interface FlingConnection {
    suspend fun n(available: Long): nh2

    suspend fun m(consumed: Long, available: Long): nh2
}
