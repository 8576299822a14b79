package unnamed;

/**
 * The readiness budget of one round of whitelist candidates (a fresh one per round). The waits
 * for the olcRTC engine (ensureOlcrtcReady, ensureEndToEndPathReady) record in it the native
 * status they saw (status, state, lastStatus) and whether the engine became ready (settled);
 * computeRetryDelay counts the deadline extensions it grants in attempts.
 * <p>
 * A wait that ends without the status moving on counts as failed. After MAX_EXTENSIONS extensions
 * or MAX_FAILURES failed waits the budget is pending: the next failed candidate marks it
 * exhausted, and exhausted stays set.
 */
public final class RetryBudget {
    public static final int MAX_EXTENSIONS = 3;
    public static final int MAX_FAILURES = 3;

    /** Who the budget is for, as the progress log names it. */
    public static final class Profile {
        public final String name;

        public Profile(String name) {
            this.name = name;
        }
    }

    public final Profile profile = new Profile("olcrtc");
    public boolean exhausted;
    public boolean pending;
    public boolean settled;
    public ConnectionStatus status;
    public ConnectionStatus lastStatus;
    public Object state;
    public int attempts;
    public int failures;

    /**
     * apksig's ApkSigResult as SignatureUtils' source-stamp check reads it (declared only; the retry
     * budget above never uses them): the certificate lineage, the signers, the warnings and errors.
     */
    public java.util.List<Object> chain;
    public java.util.List<SignerCertificate> signers;
    public java.util.List<BaseMessage> warnings;

    public RetryBudget() {
    }

    public final void addError(int issueId, Object... params) {
    }

    public final boolean hasErrors() {
        return false;
    }

    public final boolean isFailed() {
        return false;
    }

    public final boolean exhausted() {
        return this.exhausted;
    }

    public final int failedCount() {
        return this.failures;
    }

    public final RetryOutcome outcome() {
        if (this.exhausted) {
            return RetryOutcome.Exhausted;
        }
        if (this.settled) {
            return RetryOutcome.Ready;
        }
        return this.attempts > 0 ? RetryOutcome.Extended : RetryOutcome.None;
    }

    /** Records the status at the end of a wait; one that is absent or unchanged counts as failed. */
    public final void update(ConnectionStatus next) {
        if (next == null || next.equals(this.lastStatus)) {
            this.failures++;
        }
        this.lastStatus = next;
        this.status = next;
        if (this.failures >= MAX_FAILURES || this.attempts >= MAX_EXTENSIONS) {
            this.pending = true;
        }
    }

    /** The end-to-end path answered: the engine is ready with this status. */
    public final void markReady(ConnectionStatus next) {
        this.lastStatus = next;
        this.status = next;
        this.settled = true;
    }

    @Override
    public final String toString() {
        return "RetryBudget(attempts=" + this.attempts + ", failures=" + this.failures + ", settled=" + this.settled
                + ", pending=" + this.pending + ", exhausted=" + this.exhausted + ")";
    }
}
