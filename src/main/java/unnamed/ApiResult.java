package unnamed;

/**
 * Outcome of a backend call that reports failures as values: the call's own answer model on
 * success (for example NoticesResponse), ApiFailure otherwise.
 */
public interface ApiResult {
}
