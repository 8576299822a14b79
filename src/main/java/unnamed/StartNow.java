package unnamed;

/**
 * The ConnectionStore's answer to a start request when no start is running: start this one now.
 * The other answer is StartQueued.
 */
public final class StartNow {
    public final StartRequest request;

    public StartNow(StartRequest request) {
        request.getClass();
        this.request = request;
    }

    @Override
    public final String toString() {
        return "StartNow(" + this.request + ")";
    }
}
