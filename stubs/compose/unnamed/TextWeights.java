package unnamed;

/** Compose FontWeight values (nc0) under another holder: the card's title (W800) and subtitle (W600) weights. */
public final class TextWeights extends nc0 {
    public static final TextWeights titleWeight = new TextWeights(800);
    public static final TextWeights subtitleWeight = new TextWeights(600);

    TextWeights(int weight) {
        super(weight);
    }
}
