package unnamed;

/** Compose's MultiParagraph (the type of ItemMeasurer.paragraphs): offsetAt is getOffsetForPosition, lineAtY getLineForVerticalPosition. */
public interface ParagraphSet {
    int offsetAt(long position);

    int lineAtY(float y);
}
