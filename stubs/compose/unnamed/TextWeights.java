package unnamed;

/** Compose FontWeight values under another holder: the card's title and subtitle weights. */
public final class TextWeights {
    public static final TextWeights titleWeight = new TextWeights(800);
    public static final TextWeights subtitleWeight = new TextWeights(600);

    public final int weight;

    TextWeights(int weight) {
        this.weight = weight;
    }
}
