package unnamed;

/** Compose's text input state listener: told of each transition a StateTransitionGuard lets through. */
public interface TransitionListener {
    void onTransition(ConfigState previous, ConfigState next);
}
