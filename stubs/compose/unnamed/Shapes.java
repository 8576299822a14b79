package unnamed;

/** Compose shape factories under another holder: rounded is RoundedCornerShape(dp), circle CircleShape. */
public final class Shapes {
    public static final RoundedShape circle = new RoundedShape(0f, true);

    private Shapes() {
    }

    public static RoundedShape rounded(float cornerDp) {
        return new RoundedShape(cornerDp, false);
    }
}
