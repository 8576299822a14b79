package unnamed;

/** Compose's FontWeight (nc0) under another name: STANDARD is the settings row's label weight, Medium (W500). */
public final class TextWeight extends nc0 {
    public static final TextWeight STANDARD = new TextWeight(500);

    TextWeight(int weight) {
        super(weight);
    }
}
