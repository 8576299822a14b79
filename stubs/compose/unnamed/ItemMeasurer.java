package unnamed;

/** Compose's TextLayoutResult as TextPositionMapper reads it: its MultiParagraph and the lines' left and right edges. */
public abstract class ItemMeasurer {
    public ParagraphSet paragraphs;

    public abstract float lineLeft(int line);

    public abstract float lineRight(int line);

    /** getCursorRect(offset), as the cursor indicator's bounds read it (a plain shell). */
    public Bounds measure(Object offset) {
        return null;
    }
}
