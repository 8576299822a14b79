package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/** kotlinx-serialization-json's JsonTreeReader (internal there) as ReadElementJob calls it: reader is its lexer; readValue, readArray and readObject are declared only. */
class ElementTreeReader(@JvmField val reader: TokenLexer) {
    fun readValue(isString: Boolean): JsonElement = JsonNull

    fun readArray(): JsonElement = JsonNull

    companion object {
        suspend fun readObject(decoder: ElementTreeReader, element: SuspendResultHolder?): JsonElement = JsonNull
    }
}
