package unnamed;

/**
 * Compose modifier helpers under another holder: materialize gives the modifier as it is (it has
 * no composed parts here); clickable makes the view clickable, calling onClick.
 */
public final class ModifierOps {
    private ModifierOps() {
    }

    public static Modifier materialize(ne0 composer, u21 modifier) {
        return Modifiers.chain(DefaultModifier.INSTANCE, modifier);
    }

    public static Modifier clickable(u21 modifier, boolean enabled, String onClickLabel, SemanticRole role, Callback onClick, int defaults) {
        return Modifiers.then(modifier, s -> {
            s.onClick = onClick;
            s.enabled = enabled;
            if (s.description == null) {
                s.description = onClickLabel;
            }
        });
    }
}
