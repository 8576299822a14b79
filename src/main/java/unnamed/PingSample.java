package unnamed;

/**
 * The outcome of one latency ping: PingSuccess with the milliseconds, or PingFailure with the
 * reason.
 */
public abstract class PingSample {
}
