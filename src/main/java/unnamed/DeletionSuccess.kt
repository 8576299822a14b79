package unnamed

/** The backend has deleted the account (POST /mobile/account/deletion/confirm). */
object DeletionSuccess : DeletionResult {
    override fun toString(): String = "DeletionSuccess"
}
