package unnamed;

/**
 * The notice line of the connection screen (StateData.notice): active while a job it describes
 * runs (opening the subscription page, a connection check), and the message shown.
 */
public final class CachedSnapshot {
    public final boolean active;
    public final String message;

    public CachedSnapshot(boolean active, String message) {
        this.active = active;
        this.message = message;
    }

    /**
     * Kotlin's copy with defaults: bit 1 of mask keeps active, bit 2 keeps message (bit 0 is the
     * slot of a value the callers never pass).
     */
    public static CachedSnapshot copy(CachedSnapshot original, boolean active, String message, int mask) {
        return new CachedSnapshot((mask & 2) != 0 ? original.active : active, (mask & 4) != 0 ? original.message : message);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CachedSnapshot)) {
            return false;
        }
        CachedSnapshot o = (CachedSnapshot) other;
        return o.active == active && java.util.Objects.equals(o.message, message);
    }

    @Override
    public int hashCode() {
        return (active ? 1 : 0) * 31 + java.util.Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "CachedSnapshot(" + active + ", " + message + ")";
    }
}
