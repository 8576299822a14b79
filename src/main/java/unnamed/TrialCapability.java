package unnamed;

/**
 * GET /mobile/trial/capability: which trial provider the backend uses, whether a trial can be
 * offered to this install at all, whether it may start automatically, and why not if it may not.
 */
public final class TrialCapability {
    public final String provider;
    public final boolean available;
    public final boolean automaticTrialEnabled;
    public final String disabledReason;

    public TrialCapability(String provider, boolean available, boolean automaticTrialEnabled, String disabledReason) {
        this.provider = provider;
        this.available = available;
        this.automaticTrialEnabled = automaticTrialEnabled;
        this.disabledReason = disabledReason;
    }

    @Override
    public final String toString() {
        return "TrialCapability(provider=" + this.provider + ", available=" + this.available + ", automaticTrialEnabled=" + this.automaticTrialEnabled + ", disabledReason=" + this.disabledReason + ")";
    }
}
