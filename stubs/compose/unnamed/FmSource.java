package unnamed;

/** A four-part value copied into a SnapshotData (declared only). */
public class FmSource {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
