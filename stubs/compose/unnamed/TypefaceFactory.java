package unnamed;

/** Compose's FontFamily.Resolver's resolve(family, weight, style, synthesis). */
public interface TypefaceFactory {
    Paragraph createParagraph(FontFamily family, FontWeight weight, int style, int synthesis);
}
