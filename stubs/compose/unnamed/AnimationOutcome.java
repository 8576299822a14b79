package unnamed;

/** Compose animation's AnimationResult (end state and end reason), as AnimateToBoundLambda makes it. */
public class AnimationOutcome {
    public AnimationOutcome(int kind, AnimationSnapshot endState, EndReason endReason) {
    }
}
