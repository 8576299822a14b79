package unnamed;

/** The account's access state in the bootstrap answer: active, and the backend's status word. */
public final class BootstrapStatus {
    public final boolean active;
    public final String status;

    public BootstrapStatus(boolean active, String status) {
        this.active = active;
        this.status = status;
    }
}
