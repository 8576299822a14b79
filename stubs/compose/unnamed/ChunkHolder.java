package unnamed;

/** androidx.collection's ScatterSet wrapper whose occupied slots a BitIterator walks: its storage. */
public class ChunkHolder {
    public final ChunkStorage storage;

    public ChunkHolder(ChunkStorage storage) {
        this.storage = storage;
    }
}
