package unnamed

import kotlin.jvm.internal.Intrinsics

/**
 * kotlin.jvm.internal.Intrinsics and Kotlin's outlined throws under another name: areEqual,
 * throwUninitialized (a lateinit property read before it was set), failArgument (require's
 * failure), failState and illegalState (error(message)). failState returns Nothing, as error()
 * does, so that a Kotlin caller may end a function with it (VpnSessionLibraryParts.getNestedScope).
 */
object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun throwUninitialized(propertyName: String) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName)
    }

    @JvmStatic
    fun failArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun failState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}
