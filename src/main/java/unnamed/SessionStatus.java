package unnamed;

/**
 * The status of the current session, shared by every service instance (SessionRegistry.status)
 * and changed under its own monitor: the session generation (null when no session), whether it is
 * an olcRTC session, and the transport label of the snapshot (StatusSnapshots.of).
 */
public final class SessionStatus {
    public Long generation;
    public boolean olcrtc;
    public String snapshot;
}
