package unnamed;

/** Compose's FontSynthesis, boxed: value. */
public class FontSynthesis {
    public int value;
}
