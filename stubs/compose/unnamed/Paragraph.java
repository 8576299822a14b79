package unnamed;

/** What a font resolution gives the text node (a typeface State); nothing is asked of it here. */
public class Paragraph {
}
