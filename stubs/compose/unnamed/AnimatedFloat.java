package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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

    /**
     * Animatable.animateTo in its compiled default form (defaults 12: initialVelocity and block
     * left out): settles at the target at once, so it never suspends.
     */
    public static Object animateTo(AnimatedFloat animatable, float targetValue, Object animationSpec, Object initialVelocity,
            Continuation<?> completion, int defaults) {
        animatable.snapTo(targetValue);
        return Unit.INSTANCE;
    }
}
