package unnamed

/** The refresh token is unknown, revoked or bound to another install. */
class TokenRejected(@JvmField val code: String) : TokenRefreshResult() {
    override fun toString(): String = "TokenRejected(code=$code)"
}
