package unnamed;

/** Compose animation's FiniteAnimationSpec as a child animation of a Transition takes it; nothing is asked of it here. */
public interface TargetValue {
}
