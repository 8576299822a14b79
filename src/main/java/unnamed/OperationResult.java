package unnamed;

/**
 * An operation's answer as the first commit's results name it: Failure (a code and a safe message)
 * and Failure4 (a code alone) are its failures.
 */
public interface OperationResult {
}
