package unnamed;

/** Compose animation's TargetBasedAnimation: targetValue is where it ends. */
public class TargetAnimation {
    public Object targetValue;
}
