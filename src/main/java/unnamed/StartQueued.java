package unnamed;

/**
 * The ConnectionStore's answer to a start request while another start runs: the request waits as
 * the pending one and the running start is ended, so that the queued one takes over.
 */
public final class StartQueued {
    public static final StartQueued INSTANCE = new StartQueued();

    private StartQueued() {
    }

    @Override
    public final String toString() {
        return "StartQueued";
    }
}
