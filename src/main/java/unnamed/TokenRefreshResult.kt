package unnamed

/**
 * Answer of POST /mobile/auth/refresh: new tokens (TokenRefreshed), or the refresh token is out of
 * date (TokenExpired) or not accepted at all (TokenRejected). Sealed, so a `when` over it needs no
 * else branch.
 */
sealed class TokenRefreshResult
