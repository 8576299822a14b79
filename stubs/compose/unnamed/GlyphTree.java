package unnamed;

/** emoji2's MetadataRepo.Node (the emoji trie root, a capacity): put (insert). */
public class GlyphTree {
    public GlyphTree(int capacity) {
    }

    public void insert(GlyphEntry entry, int start, int end) {
    }
}
