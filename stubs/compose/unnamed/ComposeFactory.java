package unnamed;

/** Compose factories under another holder: animatable is Animatable(Float), rectangleShape RectangleShape. */
public final class ComposeFactory {
    public static final Shape rectangleShape = new Shape(0f, false);

    private ComposeFactory() {
    }

    public static AnimatedFloat animatable(float initial) {
        return new AnimatedFloat(initial);
    }
}
