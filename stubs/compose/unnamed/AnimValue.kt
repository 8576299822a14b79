package unnamed

/** The MutableState<Float> an AnimState keeps its value in. */
interface AnimValue {
    val value: Float
}
