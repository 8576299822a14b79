package unnamed;

/**
 * The olcRTC engine's recovery as its progress log prints it: the stage, how many stop attempts
 * it made, and the revision of its state.
 */
public final class OlcrtcRecoveryFsmStatus {
    public final OlcrtcState stage;
    public final int attempt;
    public final long revision;

    public OlcrtcRecoveryFsmStatus(OlcrtcState stage, int attempt, long revision) {
        this.stage = stage;
        this.attempt = attempt;
        this.revision = revision;
    }
}
