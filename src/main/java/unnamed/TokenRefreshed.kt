package unnamed

/**
 * New credentials: token is the access token, refreshToken the rotated refresh token (null when
 * the backend keeps the old one), expiresIn the access token's lifetime in seconds.
 */
class TokenRefreshed(
    @JvmField val token: String,
    @JvmField val refreshToken: String?,
    @JvmField val expiresIn: Long,
) : TokenRefreshResult() {
    /** Tokens are secrets: only whether a refresh token came back is shown. */
    override fun toString(): String =
        "TokenRefreshed(token=[secret], refreshToken=" + (if (refreshToken == null) "null" else "[secret]") + ", expiresIn=" + expiresIn + ")"
}
