package unnamed;

/** Compose's Transition.TransitionAnimationState; nothing is asked of it here. */
public class tc2 {
}
