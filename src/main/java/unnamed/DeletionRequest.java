package unnamed;

/**
 * POST /mobile/account/deletion: the deletion the backend opened, which the confirmation names
 * (the account id and the deletion token), and whether a confirmation code was e-mailed.
 */
public final class DeletionRequest implements DeletionStartResult {
    public final String accountId;
    public final String token;
    public final boolean codeSent;

    public DeletionRequest(String accountId, String token, boolean codeSent) {
        this.accountId = accountId;
        this.token = token;
        this.codeSent = codeSent;
    }

    @Override
    public final String toString() {
        return "DeletionRequest(accountId=" + this.accountId + ", token=[secret], codeSent=" + this.codeSent + ")";
    }
}
