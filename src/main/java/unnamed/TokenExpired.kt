package unnamed

/** The refresh token has expired; the user has to sign in (or start anonymously) again. */
class TokenExpired(@JvmField val code: String) : TokenRefreshResult() {
    override fun toString(): String = "TokenExpired(code=$code)"
}
