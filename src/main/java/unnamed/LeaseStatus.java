package unnamed;

/**
 * The state of a whitelist config's managed lease, as ManagedLeases.evaluate and
 * ServiceModels.evaluateLease give it: LeaseValid, LeasePending (valid for remainingMs more),
 * LeaseExpired, LeaseMissing or LeaseRevoked.
 */
public abstract class LeaseStatus {
}
