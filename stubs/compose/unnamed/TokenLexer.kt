package unnamed

/** kotlinx-serialization-json's AbstractJsonLexer (internal there): peek is peekNextToken, fail its error. Declared only. */
open class TokenLexer {
    fun peek(): Byte = 0

    companion object {
        fun fail(lexer: TokenLexer, message: String, position: Int, hint: Int): Nothing = throw UnsupportedOperationException()
    }
}
