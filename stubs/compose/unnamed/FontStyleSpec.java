package unnamed;

/** Compose's FontStyle, boxed: value. */
public class FontStyleSpec {
    public int value;
}
