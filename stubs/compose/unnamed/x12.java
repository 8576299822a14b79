package unnamed;

/** Compose runtime's float state record (value c, made for a snapshot id). */
public final class x12 extends o32 {
    public float c;

    public x12(float value, long snapshotId) {
    }
}
