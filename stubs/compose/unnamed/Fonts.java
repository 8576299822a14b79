package unnamed;

/** Compose's LineHeightStyle (ParagraphStyle's sixth field, kept or replaced whole by TextStyleCopier); nothing is asked of it here. */
public class Fonts {
}
