package unnamed

class ContinuationLambda(
    private val receiver: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Kind 0 fetches the account (the screen's session start, startSession).
     */
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> return (receiver as AccessRepository).fetchAccount()
            // The other kind (the text field's selection hand-off) is in ContinuationLambdaLibraryParts.
            else -> throw IllegalStateException("ContinuationLambda kind $kind")
        }
    }
}
