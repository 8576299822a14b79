package unnamed;

/**
 * What a recovery code check (FetchStateJob) publishes: the RecoveryResult of a redeemed code, or
 * a NetworkException with the message to show when the check failed.
 */
public interface CheckResult {
}
