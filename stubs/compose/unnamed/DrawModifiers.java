package unnamed;

/** Compose foundation's background modifier under another holder: align(m, color, shape) is background(color, shape). */
public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static UiModifier align(u21 modifier, long color, Shape shape) {
        return Modifiers.then(modifier, s -> s.backgrounds.add(new Object[] {color, shape}));
    }
}
