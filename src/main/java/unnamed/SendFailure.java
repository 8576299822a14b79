package unnamed;

/** No code was sent; message is the text shown to the user. */
public final class SendFailure implements SendResult {
    public final String message;

    public SendFailure(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return "SendFailure(message=" + this.message + ")";
    }
}
