package unnamed;

/**
 * Compose's rememberInfiniteTransition and animateFloat under another holder. Animations settle at
 * once in the stand-in, so an infinite animation stays at its initial value.
 */
public final class InfiniteTransitions {
    private InfiniteTransitions() {
    }

    /** An infinite transition. */
    public static final class Transition {
    }

    /** One animated value of a transition: state holds it. */
    public static final class Animation {
        public final f32 state;

        Animation(f32 state) {
            this.state = state;
        }
    }

    public static Transition rememberInfiniteTransition(ne0 composer, int changed) {
        Object transition = composer.rememberedValue();
        if (transition == yu.a) {
            transition = new Transition();
            composer.updateRememberedValue(transition);
        }
        return (Transition) transition;
    }

    public static Animation animateFloat(Transition transition, float initial, float target, TweenSpec spec, ne0 composer, int changed, int defaults) {
        Object animation = composer.rememberedValue();
        if (animation == yu.a) {
            animation = new Animation(hr1.h(initial));
            composer.updateRememberedValue(animation);
        }
        return (Animation) animation;
    }
}
