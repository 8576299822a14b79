package unnamed;

/** Compose's PlatformParagraphStyle (ParagraphStyle's fifth field, kept or replaced whole by TextStyleCopier); nothing is asked of it here. */
public class Shadow {
}
