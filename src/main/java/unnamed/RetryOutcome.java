package unnamed;

/**
 * How a round's readiness budget ended (RetryBudget.outcome): not used, extended at least once,
 * ready, or used up.
 */
public enum RetryOutcome {
    None,
    Extended,
    Ready,
    Exhausted
}
