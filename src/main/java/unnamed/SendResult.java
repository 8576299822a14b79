package unnamed;

/** Answer of POST /mobile/auth/email/code: SendSuccess or SendFailure. */
public interface SendResult {
}
