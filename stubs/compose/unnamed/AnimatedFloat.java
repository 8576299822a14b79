package unnamed;

/**
 * Stand-in for Compose's Animatable(Float): a state-backed value, so readers recompose when it
 * moves. Animations settle at once, so snapTo is how it moves.
 */
public final class AnimatedFloat {
    private final MutableStateCell value;

    AnimatedFloat(float initial) {
        value = new MutableStateCell(initial, ValidationError.standard);
    }

    public Object currentValue() {
        return value.getValue();
    }

    public void snapTo(float target) {
        value.setValue(target);
    }
}
