package unnamed;

/** Compose's offset modifier under another holder (dp). */
public final class Offsets {
    private Offsets() {
    }

    public static Modifier offset(u21 modifier, float x, float y) {
        return Modifiers.then(modifier, s -> {
            s.offsetX += x;
            s.offsetY += y;
        });
    }
}
