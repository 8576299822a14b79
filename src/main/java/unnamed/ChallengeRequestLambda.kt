/*
 * Wraps AccessRepository.authorize as a three-string suspend function and passes the arguments in
 * order.
 */
package unnamed

class ChallengeRequestLambda(
    private val client: AccessRepository
) : suspend (String, String, String) -> Any? {

    override suspend fun invoke(channel: String, nonce: String, challengeId: String): Any? {
        return client.authorize(channel, nonce, challengeId)
    }
}
