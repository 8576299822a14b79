package unnamed;

/** Compose's FontWeight as the text node reads it: DEFAULT is FontWeight.Normal (a plain shell). */
public class FontWeight {
    public static FontWeight DEFAULT;
}
