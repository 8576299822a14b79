package unnamed;

/** Compose's Composer.materialize(modifier) under another holder (see Interpolation.materialize). */
public final class ModifierSupport {
    private ModifierSupport() {
    }

    public static UiModifier materialize(ne0 composer, u21 modifier) {
        return Interpolation.materialize(composer, modifier);
    }
}
