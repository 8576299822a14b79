package unnamed;

/** Compose runtime's SnapshotThreadLocal (read, write). */
public class SnapshotThreadLocal {
    public Object read() {
        return null;
    }

    public void write(Object value) {
    }
}
