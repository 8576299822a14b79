package unnamed;

/** What a pointer-following gesture (SyncJob kind 0) writes: the tracked pointer's id and position. */
public class PointerTracker {
    public long pointerId;
    public long position;
}
