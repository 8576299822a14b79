package unnamed;

/**
 * A ping that answered; value is the round trip in milliseconds (an Integer).
 */
public final class PingSuccess extends PingSample {
    public final Object value;

    public PingSuccess(Object value) {
        this.value = value;
    }
}
