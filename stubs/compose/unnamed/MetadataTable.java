package unnamed;

/** emoji2's flatbuffers Table (MetadataList, MetadataItem): __offset (offsetOf), bb_pos (position), bb (buffer). */
public class MetadataTable {
    public int position;
    public java.nio.ByteBuffer buffer;

    public int offsetOf(int vtableOffset) {
        return 0;
    }
}
