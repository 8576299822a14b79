package unnamed;

/** Compose's clip modifier under another holder: the background takes the shape's corners. */
public final class Clipping {
    private Clipping() {
    }

    public static Modifier clip(u21 modifier, Shape shape) {
        return Modifiers.then(modifier, s -> s.clip = shape);
    }
}
