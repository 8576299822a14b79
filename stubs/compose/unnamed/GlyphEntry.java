package unnamed;

/** emoji2's TypefaceEmojiRasterizer (EmojiMetadata) over its metadata repo and index: its item table. */
public class GlyphEntry {
    public GlyphEntry(Object repo, int index) {
    }

    public MetadataTable table() {
        return null;
    }
}
