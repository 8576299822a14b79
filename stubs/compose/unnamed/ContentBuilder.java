package unnamed;

/**
 * Compose's LazyListScope under another name: the receiver of a lazy list's content lambda. add is
 * the item(content) extension: one item whose content gets the item scope (see jx).
 */
public interface ContentBuilder {
    /** Adds one item composed by content(itemScope, composer, changed). */
    void item(vd0 content);

    static void add(ContentBuilder builder, vd0 content) {
        builder.item(content);
    }
}
