package unnamed;

import kotlin.jvm.functions.Function1;

/** The per-frame callback Animatable.animateTo hands runAnimation (an R8-merged lambda); nothing runs it here. */
public class FrameUpdateLambda {
    public FrameUpdateLambda(AnimatedValue owner, AnimationSnapshot snapshot, Function1 block, BooleanHolder boundReached, int kind) {
    }
}
