package unnamed;

/**
 * A ping that got no answer, with the message to show.
 */
public final class PingFailure extends PingSample {
    public final String message;

    public PingFailure(String message) {
        this.message = message;
    }
}
