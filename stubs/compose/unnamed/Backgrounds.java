package unnamed;

/** Compose's background modifier under another holder: colour with the shape's corners, over earlier ones. */
public final class Backgrounds {
    private Backgrounds() {
    }

    public static Modifier background(u21 modifier, long color, Shape shape) {
        return Modifiers.then(modifier, s -> s.backgrounds.add(new Object[] {color, shape}));
    }
}
