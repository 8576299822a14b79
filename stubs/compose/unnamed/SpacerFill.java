package unnamed;

/** Compose's Spacer under another holder: spacer(composer, modifier) (see Spacers). */
public final class SpacerFill {
    private SpacerFill() {
    }

    public static void spacer(ne0 composer, u21 modifier) {
        Spacers.spacer(composer, modifier);
    }
}
