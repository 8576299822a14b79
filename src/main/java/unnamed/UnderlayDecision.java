package unnamed;

/**
 * What evaluateUnderlay does in Xray mode when the underlay changes: keep the state, mark the
 * underlay unavailable (the tunnel is stopped until a network comes back), or recover the tunnel
 * on the network that came back. The service switches on the ordinal, so the order stays.
 */
public enum UnderlayDecision {
    Keep,
    MarkUnavailable,
    Recover
}
