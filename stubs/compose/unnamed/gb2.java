package unnamed;

/** Compose's TextStyle under its shortened name (see TextStyle): the type of the Typography (re2) styles. */
public class gb2 extends TextStyle {
    /** Its SpanStyle (a plain shell). */
    public q22 a;

    public gb2(long color, long fontSize, nc0 fontWeight, long letterSpacing, long lineHeight) {
        super(color, fontSize, fontWeight, letterSpacing, lineHeight);
    }
}
