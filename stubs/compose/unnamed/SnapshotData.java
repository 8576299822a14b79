package unnamed;

/** The four-part value that toSnapshot makes from an FmSource (declared only). */
public class SnapshotData {
    public SnapshotData(Object first, Object second, Object third, Object fourth) {
    }
}
