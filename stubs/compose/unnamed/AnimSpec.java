package unnamed;

/** Compose animation's AnimationSpec as SuspendLambdaJob kind 0 hands it to animateTo; nothing is asked of it here. */
public class AnimSpec {
}
