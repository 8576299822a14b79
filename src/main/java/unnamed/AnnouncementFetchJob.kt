package unnamed

/**
 * Fetches announcements; when the server answers "announcement_http_401" the access token is
 * refreshed once and the request is repeated with the new token.
 */
class AnnouncementFetchJob(
    val repository: AccessRepository,
    val tokenRef: ValueRef,
) : suspend (String, String, Int) -> ApiResult {

    override suspend fun invoke(category: String, locale: String, limit: Int): ApiResult {
        val result = repository.apiClient.fetchAnnouncements(tokenRef.value as String, category, locale, limit)
        // Only the "announcement_http_401" failure triggers a refresh; any other result is
        // returned as is.
        if (result !is ApiFailure || result.code != "announcement_http_401") {
            return result
        }
        // If no token comes back, the original 401 failure is returned.
        val refreshed = repository.refreshAccessToken(tokenRef.value as String)?.value ?: return result
        // The stored token is replaced, so later calls use it.
        tokenRef.value = refreshed
        // The retry happens once, and its result is returned even if it fails.
        return repository.apiClient.fetchAnnouncements(refreshed, category, locale, limit)
    }
}
