package androidx.compose.runtime

/**
 * Compose's State and MutableState under their own names, for the Kotlin files that import them
 * (typed state holders such as `MutableState<Boolean>`): the stand-in's cell (unnamed.MutableStateCell,
 * what mutableStateOf and remember give) is one, so the same cells flow between the Java screen
 * code (c51) and these files.
 */
interface State<T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}
