package unnamed;

/**
 * One server-clock reading (GET /mobile/time): success, and the server's time in epoch ms
 * (0 when the reading failed).
 */
public final class StorageManager {
    public final boolean success;
    public final long millis;

    public StorageManager(boolean success, long millis) {
        this.success = success;
        this.millis = millis;
    }

    @Override
    public final String toString() {
        return "StorageManager(success=" + this.success + ", millis=" + this.millis + ")";
    }
}
