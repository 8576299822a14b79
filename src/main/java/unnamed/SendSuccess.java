package unnamed;

/**
 * A sign-in code was sent: id names the code request (the code is later checked against it),
 * target is where it went as the backend shows it (a masked address), details the backend's note
 * for the user (for example how long the code stays valid).
 */
public final class SendSuccess implements SendResult {
    public final String id;
    public final String target;
    public final String details;

    public SendSuccess(String id, String target, String details) {
        this.id = id;
        this.target = target;
        this.details = details;
    }

    @Override
    public final String toString() {
        return "SendSuccess(id=" + this.id + ", target=" + this.target + ")";
    }
}
