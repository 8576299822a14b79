package unnamed;

/**
 * Answer of the anonymous account start (POST /mobile/auth/anonymous); AuthSuccessResult is the
 * success. A refused start is thrown as HttpException.
 */
public interface ActivationResult2 {
}
