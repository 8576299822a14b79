/*
 * A suspend block run with a coroutine scope: o builds a fresh copy bound to the given scope and
 * continuation, and h calls o and then q on that copy. q starts the ring animation in its own
 * launched child, then snaps scale, shift and badge alpha at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The status card's pose effect: launches the first commit's FloatAnimationJob to move the ring's
 * progress to the state's fraction (the longer 620 ms tween when it winds back), sets the scene to
 * its resting scale and shift, and shows the badge only when connected. Animations settle at once.
 */
public final class PoseAnimationEffect extends w52 implements SuspendBlock {
    public final AccessResult accessResult;
    public final boolean hasAccess;
    public final boolean animationsEnabled;
    public final AnimatedFloat progress;
    public final AnimatedFloat scale;
    public final AnimatedFloat shift;
    public final AnimatedFloat badgeAlpha;
    public final boolean connected;
    /**
     * Set only by o on the copy it returns; q uses it as the launch scope, so only instances made
     * through o have one.
     */
    public Object scope;

    public PoseAnimationEffect(AccessResult accessResult, boolean hasAccess, boolean animationsEnabled, AnimatedFloat progress,
            AnimatedFloat scale, AnimatedFloat shift, AnimatedFloat badgeAlpha, boolean connected, Continuation completion) {
        super(2, completion);
        this.accessResult = accessResult;
        this.hasAccess = hasAccess;
        this.animationsEnabled = animationsEnabled;
        this.progress = progress;
        this.scale = scale;
        this.shift = shift;
        this.badgeAlpha = badgeAlpha;
        this.connected = connected;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        PoseAnimationEffect effect = new PoseAnimationEffect(accessResult, hasAccess, animationsEnabled, progress, scale,
                shift, badgeAlpha, connected, completion);
        effect.scope = value;
        return effect;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((PoseAnimationEffect) o((Continuation<Object>) obj2, obj)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object obj) {
        ResultKt.throwOnFailure(obj);
        float fraction = GuardianStatusScreen.getProgressFraction(accessResult, hasAccess);
        // reverse is true when the target fraction is below the ring's current value. For example,
        // a current value of 0.8 and a target of 0.3 gives true, which FloatAnimationJob receives.
        boolean reverse = fraction < ((Number) progress.currentValue()).floatValue();
        // Launched rather than awaited, so the snaps below run without waiting for the ring
        // animation to finish.
        BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FloatAnimationJob(progress, fraction, reverse, null));
        scale.snapTo(1.0F);
        shift.snapTo(0.0F);
        badgeAlpha.snapTo(connected ? 1.0F : 0.0F);
        return Unit.INSTANCE;
    }
}
