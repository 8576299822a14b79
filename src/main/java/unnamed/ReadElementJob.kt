/*
 * Reads one JSON element by peeking at the next token code and choosing a reader for it.
 * Primitives go through readValue with a string flag, nested objects go through readObject with
 * the holder, and lists go through readArray. Any other code makes the lexer fail.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

private class ReadElementJob(
    private val decoder: ElementTreeReader,
) {
    suspend fun invoke(
        element: SuspendResultHolder?,
        first: Unit,
    ): JsonElement {
        val reader = decoder.reader
        // Token codes: 1 string value, 0 other value, 6 nested element, 8 list
        return when (reader.peek().toInt()) {
            1 -> decoder.readValue(isString = true)
            0 -> decoder.readValue(isString = false)
            6 -> ElementTreeReader.readObject(decoder, element)
            8 -> decoder.readArray()
            else -> TokenLexer.fail(reader, "Can't begin reading element, unexpected token", 0, 6)
        }
    }
}
