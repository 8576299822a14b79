package unnamed;

/** The holder of an Animatable that SuspendLambdaJob kind 0 animates: animatable is it. */
public class AnimationHolder {
    public Object animatable;
}
