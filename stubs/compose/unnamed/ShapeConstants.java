package unnamed;

/** Compose's RectangleShape under another holder: defaultShape (the shape a background has by default). */
public final class ShapeConstants {
    public static final Shape defaultShape = ComposeFactory.rectangleShape;

    private ShapeConstants() {
    }
}
