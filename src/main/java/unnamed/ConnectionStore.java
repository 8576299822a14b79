package unnamed;

/**
 * The olcRTC start queue (ConnectionTracker), guarded by its own monitor: whether a start is
 * active, the last generation handed out, the newest request's generation (a running start whose
 * id is no longer the newest has been superseded) and at most one queued request.
 */
public final class ConnectionStore {
    public boolean active;
    public long lastGeneration;
    public long latestGeneration;
    public StartRequest pending;

    /**
     * Takes the queued request, which becomes the active start; with none queued the store goes
     * idle and null is returned.
     */
    public final synchronized StartRequest pollNext() {
        StartRequest next = this.pending;
        this.pending = null;
        this.active = next != null;
        return next;
    }
}
