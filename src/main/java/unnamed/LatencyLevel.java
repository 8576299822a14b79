package unnamed;

/**
 * How a latency probe rates a route: Unknown (not measured yet), Unavailable (no answer), and the
 * grades of an answer.
 */
public enum LatencyLevel {
    Unknown, Unavailable, Excellent, Good, Slow, Bad
}
