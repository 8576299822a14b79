package unnamed;

/**
 * Compose's TextStyle under another name (see TextStyle): the type of TypeScale's styles. It is a
 * gb2 as well, so one style object serves the Typography under both of its names.
 */
public final class TextStyleSpec extends gb2 {
    public TextStyleSpec(long color, long fontSize, nc0 fontWeight, long letterSpacing, long lineHeight) {
        super(color, fontSize, fontWeight, letterSpacing, lineHeight);
    }
}
