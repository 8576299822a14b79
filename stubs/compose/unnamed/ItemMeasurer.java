package unnamed;

/** Compose's TextLayoutResult as TextPositionMapper reads it: its MultiParagraph and the lines' left and right edges. */
public abstract class ItemMeasurer {
    public ParagraphSet paragraphs;

    public abstract float lineLeft(int line);

    public abstract float lineRight(int line);
}
